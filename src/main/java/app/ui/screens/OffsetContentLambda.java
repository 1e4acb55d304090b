package app.ui.screens;

import composeutil.ComposerUtils;
import core.Unit;
import functions.Function2;
import runtime.Composer;

/**
 * Renders the small spinner with the captured value and offset. The third constructor argument is
 * not stored.
 */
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
        LoadingIndicatorKt.spinnerSmall(this.value, this.offset, composer, ComposerUtils.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
