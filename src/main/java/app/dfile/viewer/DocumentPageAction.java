package app.dfile.viewer;

import com.dalriza.sanatan.data.SimpleDfile;

/**
 * Re-runs ImageViewerKt.GifViewer with the captured screen state and file on every call to k,
 * passing in the composer it receives.
 */
public final class DocumentPageAction implements A9.p_2 {
    public final ViewerContext screenState;
    public final SimpleDfile file;
    public final int changedFlags;

    public DocumentPageAction(ViewerContext screenState, SimpleDfile file, int changedFlags) {
        this.screenState = screenState;
        this.file = file;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object k(Object composerObj, Object changedObj) {
        N0.i_2 composer = (N0.i_2) composerObj;
        ((Integer) changedObj).intValue();
        // Bit 1 is always set on the stored flags, so 6 becomes 7. The changed value passed to k
        // is not used.
        int changed = J7.d_2.z(this.changedFlags | 1);
        ImageViewerKt.GifViewer(screenState, file, composer, changed);
        return m9.v_2.a;
    }
}
