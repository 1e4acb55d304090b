package app.dfile.viewer;

import com.dalriza.sanatan.data.Post;

/**
 * Re-runs AudioUtilsKt.playPostAudio with the captured post, index and click callback on every
 * call to k.
 */
public final class PostAction implements A9.p_2 {
    public final Post post;
    public final int index;
    public final A9.a_2 onClick;
    public final int flags;

    public PostAction(Post post, int index, A9.a_2 onClick, int flags) {
        this.post = post;
        this.index = index;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override
    public Object k(Object composerObj, Object changedObj) {
        N0.i_2 composer = (N0.i_2) composerObj;
        ((Integer) changedObj).intValue();
        // Bit 1 is always set on the stored flags. The changed value passed in is ignored.
        int changed = J7.d_2.z(this.flags | 1);
        AudioUtilsKt.playPostAudio(post, index, onClick, composer, changed);
        return m9.v_2.a;
    }
}
