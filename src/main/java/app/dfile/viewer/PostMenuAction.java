/*
 * Replays DfileViewerKt.transferActions for a captured Post and enabled flag whenever it is
 * invoked with a Composer, returning Unit.
 */
package app.dfile.viewer;

import com.dalriza.sanatan.data.Post;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;

public final class PostMenuAction implements Function2 {
    public final Post post;
    public final boolean enabled;

    public PostMenuAction(Post post, boolean enabled, int unusedFlag) {
        this.post = post;
        this.enabled = enabled;
    }

    @Override
    public Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).intValue();
        // The flags are the constant 1 rather than anything passed in, so every call forwards the
        // same value.
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        DfileViewerKt.transferActions(post, enabled, composer, changed);
        return Unit.INSTANCE;
    }
}
