package app.book;

import app.bottomsheet.UserScreen;

import com.dalriza.sanatan.data.Post;

/**
 * Renders one post card. The locked flag is passed through untouched, so any locked handling
 * happens inside postCard.
 */
public final class PostNavigationAction implements A9.p_2 {
    public final UserScreen navigator;
    public final Post post;
    public final boolean locked;

    public PostNavigationAction(UserScreen navigator, Post post, boolean locked, int flags) {
        this.navigator = navigator;
        this.post = post;
        this.locked = locked;
    }

    @Override // A9.p_2
    public final Object k(Object composerArg, Object changedArg) {
        N0.i_2 composer = (N0.i_2) composerArg;
        ((Number) changedArg).intValue();
        int changed = J7.d_2.z(1);
        Post post = this.post;
        BookComposables.postCard(this.navigator, post, this.locked, composer, changed);
        return m9.v_2.a;
    }
}
