/*
 * Replays AudioUtilsKt.playPostAudio for a captured Post, index and click callback each time it is
 * invoked with a Composer, and returns Unit.
 */
package app.dfile.viewer;

import com.dalriza.sanatan.data.Post;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;

public final class PostAction implements Function2 {
    public final Post post;
    public final int index;
    public final Function0 onClick;
    public final int flags;

    public PostAction(Post post, int index, Function0 onClick, int flags) {
        this.post = post;
        this.index = index;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).intValue();
        // The second argument is discarded; the stored flags with bit 0 set (4 becomes 5) are what
        // reach playPostAudio after updateChangedFlags.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        AudioUtilsKt.playPostAudio(post, index, onClick, composer, changed);
        return Unit.INSTANCE;
    }
}
