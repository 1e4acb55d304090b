package app.ui.screens;

import functions.Function2;
import lang.Unit;
import recompose.ComposerUtils;
import runtime.Composer;

/**
 * Restart lambda for LottieKt.Preview. It captures nothing and always replays with a changed mask
 * of 1.
 */
public final class PreviewLambda implements Function2 {
    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        ((Number) changedObj).intValue();
        LottieKt.Preview((Composer) composerObj, ComposerUtils.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
