/*
 * A composable callback that draws the header's CloseButton with changed flags of 1, ignoring the
 * Integer argument's value after unboxing it.
 */
package app.mantra.player;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;

public final class MantraInitAction implements Function2 {
    @Override
    public final Object invoke(Object arg0, Object arg1) {
        ((Integer) arg1).intValue();
        MantraHeaderKt.CloseButton((Composer) arg0, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
