/*
 * Calls the small spinner with both captured floats, value first and offset second, each time it
 * is invoked with a Composer. The changed mask is always built from 1, and the Int argument is
 * unboxed and ignored.
 */
package app.ui.screens;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

public final class OffsetContentLambda implements Function2 {
    public final float value;
    public final float offset;

    public OffsetContentLambda(float value, float offset, int reserved) {
        this.value = value;
        this.offset = offset;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        LoadingIndicatorKt.spinnerSmall(this.value, this.offset, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
