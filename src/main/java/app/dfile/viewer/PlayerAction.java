/*
 * Replays VideoViewerKt.NativeVideoPlayer with a captured MediaPlayerContext, URL and auto-play
 * flag each time it is invoked with a Composer, returning Unit.
 */
package app.dfile.viewer;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;

public final class PlayerAction implements Function2 {
    public final MediaPlayerContext viewModel;
    public final String url;
    public final boolean autoPlay;
    public final int flags;

    public PlayerAction(MediaPlayerContext viewModel, String url, boolean autoPlay, int flags) {
        this.viewModel = viewModel;
        this.url = url;
        this.autoPlay = autoPlay;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).intValue();
        // The caller's integer is unboxed and ignored; the stored flags gain bit 0 (for example 2
        // becomes 3) before updateChangedFlags.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        VideoViewerKt.NativeVideoPlayer(viewModel, url, autoPlay, composer, changed);
        return Unit.INSTANCE;
    }
}
