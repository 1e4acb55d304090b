/*
 * Restart callback that re-runs a captured CoreScreen's LogScreenView with its stored changed
 * flags, lowest bit set, passed through ComposerUtils.updateChangedFlags; it mirrors
 * ButtonActionLambda but calls LogScreenView instead of Content.
 */
package app.bottomsheet;

import compose.Composer;
import core.Unit;
import functions.Function2;
import recompose.ComposerUtils;

public final class ButtonClickLambda implements Function2 {
    public final int changed;
    public final CoreScreen screen;

    public ButtonClickLambda(CoreScreen coreScreen, int i) {
        this.screen = coreScreen;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int changedFlags = ComposerUtils.updateChangedFlags(this.changed | 1);
        this.screen.LogScreenView(composer, changedFlags);
        return Unit.INSTANCE;
    }
}
