/*
 * Composable content with no captured state. Each call draws `LottieKt.Preview` with the given
 * `Composer` and the flags from `updateChangedFlags(1)`.
 */
package app.ui.screens;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class PreviewLambda implements Function2 {
    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        ((Number) changedObj).intValue();
        LottieKt.Preview((Composer) composerObj, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
