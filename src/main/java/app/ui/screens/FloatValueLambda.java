package app.ui.screens;

import composeutil.ComposerUtils;
import core.Unit;
import functions.Function2;
import runtime.Composer;

/**
 * Renders the alternate spinner with the captured value, using flags 7 where the other spinner
 * lambdas use 1. The first constructor argument is not stored.
 */
public final class FloatValueLambda implements Function2 {
    public final float value;

    public FloatValueLambda(int reserved, float value) {
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        LoadingIndicatorKt.spinnerAlternate(this.value, composer, ComposerUtils.updateChangedFlags(7));
        return Unit.INSTANCE;
    }
}
