/*
 * Recomposition entry that replays a `DClickableText` call. It uses the annotated text,
 * `AppColors`, modifier, long value, two ints and result callback captured at construction. When
 * Compose invokes it with a `Composer`, a fixed constant goes through `updateChangedFlags`, so
 * every replay uses the same flags whatever bits the caller passes.
 */
package app.ui.screens;

import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.runtime.Composer;

public final class LoadingContent implements Function2 {
    /**
     * Holds the `AnnotatedString` given first to `DClickableText`.
     */
    public final AnnotatedString viewModel;
    public final AppColors state;
    public final Modifier modifier;
    public final long duration;
    public final int width;
    public final int height;
    /**
     * Handed to `DClickableText` as is; this class never calls it.
     */
    public final Function1 onResult;

    /**
     * The trailing int is accepted to match the caller's call shape; only the first seven
     * arguments are stored.
     */
    public LoadingContent(AnnotatedString annotatedString, AppColors appColors, Modifier modifier, long durationMillis, int width, int height, Function1 onResult, int changed) {
        this.viewModel = annotatedString;
        this.state = appColors;
        this.modifier = modifier;
        this.duration = durationMillis;
        this.width = width;
        this.height = height;
        this.onResult = onResult;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Number) changedObj).intValue();
        int height = this.height;
        DTextKt.DClickableText(this.viewModel, this.state, this.modifier, this.duration, this.width, height, this.onResult, composer, RecomposeScopeImplKt.updateChangedFlags(1576375));
        return Unit.INSTANCE;
    }
}
