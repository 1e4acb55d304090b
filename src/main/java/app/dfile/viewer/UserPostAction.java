/*
 * Replays AudioPlayerKtKt.DownloadStatus for a captured Post and User each time it is invoked with
 * a Composer, returning Unit.
 */
package app.dfile.viewer;

import com.dalriza.sanatan.data.Post;
import com.dalriza.sanatan.data.User;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;

public final class UserPostAction implements Function2 {
    public final Post post;
    public final User user;
    public final int flags;

    public UserPostAction(Post post, User user, int flags) {
        this.post = post;
        this.user = user;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).intValue();
        // The incoming integer is dropped; the stored flags gain bit 0 (for example 6 becomes 7)
        // before updateChangedFlags.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        AudioPlayerKtKt.DownloadStatus(post, user, composer, changed);
        return Unit.INSTANCE;
    }
}
