/*
 * Recomposition entry that replays a `DSelectableText` call. It uses the annotated text,
 * `AppColors`, modifier, long value, two ints, visibility flag and completion callback captured at
 * construction. Compose invokes it with a `Composer`, and the flags come from a fixed constant run
 * through `updateChangedFlags`, never from the caller's change bits.
 */
package app.ui.screens;

import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.runtime.Composer;

public final class ProgressContent implements Function2 {
    /**
     * Holds the `AnnotatedString` passed first to `DSelectableText`.
     */
    public final AnnotatedString viewModel;
    public final AppColors state;
    public final Modifier modifier;
    public final long duration;
    public final int width;
    public final int height;
    public final boolean visible;
    /**
     * Passed to `DSelectableText` as is; this class does not call it itself.
     */
    public final Function1 onDone;

    /**
     * The trailing int is accepted to match the caller's call shape; only the first eight
     * arguments are stored.
     */
    public ProgressContent(AnnotatedString annotatedString, AppColors appColors, Modifier modifier, long durationMillis, int width, int height, boolean visible, Function1 onDone, int changed) {
        this.viewModel = annotatedString;
        this.state = appColors;
        this.modifier = modifier;
        this.duration = durationMillis;
        this.width = width;
        this.height = height;
        this.visible = visible;
        this.onDone = onDone;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Number) changedObj).intValue();
        DTextKt.DSelectableText(this.viewModel, this.state, this.modifier, this.duration, this.width, this.height, this.visible, this.onDone, composer, RecomposeScopeImplKt.updateChangedFlags(805334065));
        return Unit.INSTANCE;
    }
}
