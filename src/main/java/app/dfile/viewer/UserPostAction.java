package app.dfile.viewer;

import com.dalriza.sanatan.data.Post;
import com.dalriza.sanatan.data.User;

/**
 * Re-runs AudioPlayerKt.DownloadStatus with the captured post and user on every call to k.
 */
public final class UserPostAction implements A9.p_2 {
    public final Post post;
    public final User user;
    public final int flags;

    public UserPostAction(Post post, User user, int flags) {
        this.post = post;
        this.user = user;
        this.flags = flags;
    }

    @Override
    public Object k(Object composerObj, Object changedObj) {
        N0.i_2 composer = (N0.i_2) composerObj;
        ((Integer) changedObj).intValue();
        // Bit 1 is always set on the stored flags. The changed value passed in is ignored.
        int changed = J7.d_2.z(this.flags | 1);
        AudioPlayerKt.DownloadStatus(post, user, composer, changed);
        return m9.v_2.a;
    }
}
