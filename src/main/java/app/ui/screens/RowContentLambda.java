package app.ui.screens;

import androidx.compose.ui.Modifier;
import functions.Function2;
import lang.Unit;
import recompose.ComposerUtils;
import runtime.Composer;

public final class RowContentLambda implements Function2 {
    public final int index;
    public final Modifier modifier;

    public RowContentLambda(int index, int changed, Modifier modifier) {
        this.index = index;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        ((Number) changedObj).intValue();
        LottieKt.RowContent(this.index, ComposerUtils.updateChangedFlags(1), (Composer) composerObj, this.modifier);
        return Unit.INSTANCE;
    }
}
