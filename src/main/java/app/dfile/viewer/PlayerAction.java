package app.dfile.viewer;

/**
 * Re-runs VideoViewerKt.NativeVideoPlayer with the captured view model, URL and autoPlay setting
 * on every call to k.
 */
public final class PlayerAction implements A9.p_2 {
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
    public Object k(Object composerObj, Object changedObj) {
        N0.i_2 composer = (N0.i_2) composerObj;
        ((Integer) changedObj).intValue();
        // Bit 1 is always set on the stored flags. The changed value passed in is ignored.
        int changed = J7.d_2.z(this.flags | 1);
        VideoViewerKt.NativeVideoPlayer(viewModel, url, autoPlay, composer, changed);
        return m9.v_2.a;
    }
}
