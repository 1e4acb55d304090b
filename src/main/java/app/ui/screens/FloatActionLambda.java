/*
 * Invokes the medium spinner with the captured value each time it is called with a Composer. The
 * Int argument is unboxed and ignored, so it must be a non-null Number.
 */
package app.ui.screens;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

public final class FloatActionLambda implements Function2 {
    public final float value;

    public FloatActionLambda(int reserved, float value) {
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        LoadingIndicatorKtKt.spinnerMedium(this.value, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
