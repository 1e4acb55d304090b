package app.ui.screens;

import composeutil.ComposerUtils;
import core.Unit;
import functions.Function2;
import runtime.Composer;

/**
 * Captures nothing and renders the spinner demo each time it is invoked.
 */
public final class UnitContentLambda implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        LoadingIndicatorKt.spinnerDemo(composer, ComposerUtils.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
