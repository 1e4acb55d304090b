/*
 * Replays ImageViewerKt.GifViewer for one SimpleDfile and ViewerContext whenever it is invoked
 * with a Composer and a changed-flags integer, and returns Unit.
 */
package app.dfile.viewer;

import com.dalriza.sanatan.data.SimpleDfile;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;

public final class DocumentPageAction implements Function2 {
    public final ViewerContext screenState;
    public final SimpleDfile file;
    public final int changedFlags;

    public DocumentPageAction(ViewerContext screenState, SimpleDfile file, int changedFlags) {
        this.screenState = screenState;
        this.file = file;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).intValue();
        // The incoming integer is ignored; the stored changedFlags with bit 0 set (for example 0
        // becomes 1) are passed through updateChangedFlags instead.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        ImageViewerKt.GifViewer(screenState, file, composer, changed);
        return Unit.INSTANCE;
    }
}
