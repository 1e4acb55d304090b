package app.dfile.viewer;

/**
 * Re-runs ThumbnailViewerKt.RenderThumbnail with the captured state on every call to k.
 */
public final class ListItemAction implements A9.p_2 {
    public final ViewerContext state;
    public final int changedFlags;

    public ListItemAction(ViewerContext state, int changedFlags) {
        this.state = state;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object k(Object composerObj, Object changedObj) {
        N0.i_2 composer = (N0.i_2) composerObj;
        ((Integer) changedObj).intValue();
        // Only bit 1 is added to the stored flags. The changed value passed in is ignored.
        int changed = J7.d_2.z(this.changedFlags | 1);
        ThumbnailViewerKt.RenderThumbnail(state, composer, changed);
        return m9.v_2.a;
    }
}
