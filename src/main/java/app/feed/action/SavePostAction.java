/*
 * A compose lambda that calls FeedKt.ShareButton with the captured reels page, post and message.
 */
package app.feed.action;

import com.dalriza.sanatan.data.Post;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;

public final class SavePostAction implements Function2 {
    public final ReelsPage $viewModel;
    public final Post $post;
    public final String $message;

    public SavePostAction(ReelsPage reelsPage, Post post, String message, int marker) {
        this.$viewModel = reelsPage;
        this.$post = post;
        this.$message = message;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The changed-flags value is the constant 1 passed through updateChangedFlags, not a
        // stored field, so every call gives ShareButton the same flags.
        FeedKt.ShareButton(this.$viewModel, this.$post, this.$message, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
