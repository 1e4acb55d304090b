package app.feed.action;

import com.dalriza.sanatan.data.Post;

/**
 * Replays FeedKt.ShareButton with the page, post and message captured at construction, drawing
 * into the composer handed to k.
 */
public final class SavePostAction implements A9.p_2 {
    public final ReelsPage $viewModel;
    public final Post $post;
    public final String $message;

    public SavePostAction(ReelsPage reelsPage, Post post, String message, int marker) {
        this.$viewModel = reelsPage;
        this.$post = post;
        this.$message = message;
    }

    @Override
    public final Object k(Object composerArg, Object changedArg) {
        N0.i_2 composer = (N0.i_2) composerArg;
        ((Integer) changedArg).intValue();
        FeedKt.ShareButton(this.$viewModel, this.$post, this.$message, composer, J7.d_2.z(1));
        return m9.v_2.a;
    }
}
