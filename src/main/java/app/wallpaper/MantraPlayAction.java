/*
 * Re-runs WallpaperScreenKt.WallpaperDownloadButton with the view model, book id, title, post and
 * subtitle it captured. It does this when invoked with a Composer and an ignored Integer, carrying
 * the stored changed flags into the call.
 */
package app.wallpaper;

import app.bottomsheet.UserScreen;

import com.dalriza.sanatan.data.Post;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

public final class MantraPlayAction implements Function2 {
    public final String $bookId;
    /**
     * Flags from the original call, reused on every re-run.
     */
    public final int $$changed;
    public final Post $post;
    public final String $subtitle;
    public final String $title;
    public final UserScreen $viewModel;

    public MantraPlayAction(UserScreen viewModel, String bookId, String title, Post post, String subtitle, int changed) {
        this.$viewModel = viewModel;
        this.$bookId = bookId;
        this.$title = title;
        this.$post = post;
        this.$subtitle = subtitle;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // ORs 1 into the stored flags before passing them through updateChangedFlags, so every
        // re-run uses the same derived value.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        WallpaperScreenKt.WallpaperDownloadButton(this.$viewModel, this.$bookId, this.$title, this.$post, this.$subtitle, composer, changed);
        return Unit.INSTANCE;
    }
}
