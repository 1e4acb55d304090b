package app.dfile.viewer;

import com.dalriza.sanatan.data.SimpleDfile;

/**
 * Re-runs PdfViewerKt.PdfViewer with the captured state and file on every call to k.
 */
public final class FileActionLambda implements A9.p_2 {
    public final ViewerContext state;
    public final SimpleDfile file;
    public final int flags;

    public FileActionLambda(ViewerContext state, SimpleDfile file, int flags) {
        this.state = state;
        this.file = file;
        this.flags = flags;
    }

    @Override
    public Object k(Object composerObj, Object changedObj) {
        N0.i_2 composer = (N0.i_2) composerObj;
        ((Integer) changedObj).intValue();
        // Only bit 1 is added to the stored flags. The changed value passed in is ignored.
        int changed = J7.d_2.z(this.flags | 1);
        PdfViewerKt.PdfViewer(state, file, composer, changed);
        return m9.v_2.a;
    }
}
