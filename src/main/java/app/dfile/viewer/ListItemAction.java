/*
 * Replays ThumbnailViewerKt.RenderThumbnail for a captured ViewerContext each time it is invoked
 * with a Composer, returning Unit.
 */
package app.dfile.viewer;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;

public final class ListItemAction implements Function2 {
    public final ViewerContext state;
    public final int changedFlags;

    public ListItemAction(ViewerContext state, int changedFlags) {
        this.state = state;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).intValue();
        // Bit 0 is forced on in the stored flags, so 0 becomes 1 and 1 stays 1, before
        // updateChangedFlags.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        ThumbnailViewerKt.RenderThumbnail(state, composer, changed);
        return Unit.INSTANCE;
    }
}
