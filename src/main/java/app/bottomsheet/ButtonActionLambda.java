/*
 * Restart callback that recomposes a captured CoreScreen's Content, passing its stored changed
 * flags, with the lowest bit set, through updateChangedFlags.
 */
package app.bottomsheet;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ButtonActionLambda implements Function2 {
    public final int changed;
    public final CoreScreen screen;

    public ButtonActionLambda(CoreScreen coreScreen, int i) {
        this.screen = coreScreen;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        this.screen.Content(composer, changedFlags);
        return Unit.INSTANCE;
    }
}
