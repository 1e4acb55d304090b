package app.ui.screens;

import composeutil.ComposerUtils;
import core.Unit;
import functions.Function2;
import runtime.Composer;

/**
 * Renders the slow spinner with the captured value. The first constructor argument is not stored.
 */
public final class FloatParamLambda implements Function2 {
    public final float value;

    public FloatParamLambda(int reserved, float value) {
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        LoadingIndicatorKt.spinnerSlow(this.value, composer, ComposerUtils.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
