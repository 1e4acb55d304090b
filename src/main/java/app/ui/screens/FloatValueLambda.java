/*
 * Invokes the alternate spinner with the captured value each time it is called with a Composer,
 * ignoring the unboxed Int argument.
 */
package app.ui.screens;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

public final class FloatValueLambda implements Function2 {
    public final float value;

    public FloatValueLambda(int reserved, float value) {
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Passes the fixed mask 7, while the other single-value spinner wrappers pass 1.
        LoadingIndicatorKtKt.spinnerAlternate(this.value, composer, RecomposeScopeImplKt.updateChangedFlags(7));
        return Unit.INSTANCE;
    }
}
