/*
 * Replays `LottieKt.RowContent` for one stored index and modifier when Compose calls it. The flags
 * from `updateChangedFlags(1)` come before the `Composer`, and the modifier comes last.
 */
package app.ui.screens;

import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class RowContentLambda implements Function2 {
    public final int index;
    public final Modifier modifier;

    /**
     * The middle int is accepted to match the caller's call shape; only `index` and `modifier` are
     * stored.
     */
    public RowContentLambda(int index, int changed, Modifier modifier) {
        this.index = index;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        ((Number) changedObj).intValue();
        LottieKt.RowContent(this.index, RecomposeScopeImplKt.updateChangedFlags(1), (Composer) composerObj, this.modifier);
        return Unit.INSTANCE;
    }
}
