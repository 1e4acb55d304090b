/*
 * Replays PdfViewerKt.PdfViewer for a captured ViewerContext and SimpleDfile each time it is
 * invoked with a Composer, returning Unit.
 */
package app.dfile.viewer;

import com.dalriza.sanatan.data.SimpleDfile;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;

public final class FileActionLambda implements Function2 {
    public final ViewerContext state;
    public final SimpleDfile file;
    public final int flags;

    public FileActionLambda(ViewerContext state, SimpleDfile file, int flags) {
        this.state = state;
        this.file = file;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).intValue();
        // The second argument's value is discarded; the stored flags gain bit 0 (6 becomes 7)
        // before updateChangedFlags.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        PdfViewerKt.PdfViewer(state, file, composer, changed);
        return Unit.INSTANCE;
    }
}
