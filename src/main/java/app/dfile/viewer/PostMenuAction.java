package app.dfile.viewer;

import com.dalriza.sanatan.data.Post;

public final class PostMenuAction implements A9.p_2 {
    public final Post post;
    public final boolean enabled;

    /**
     * The third constructor argument is ignored.
     */
    public PostMenuAction(Post post, boolean enabled, int unusedFlag) {
        this.post = post;
        this.enabled = enabled;
    }

    @Override
    public Object k(Object composerObj, Object changedObj) {
        N0.i_2 composer = (N0.i_2) composerObj;
        ((Integer) changedObj).intValue();
        // A fixed 1 is used on every call, so no stored flags reach DfileViewerKt.transferActions.
        int changed = J7.d_2.z(1);
        DfileViewerKt.transferActions(post, enabled, composer, changed);
        return m9.v_2.a;
    }
}
