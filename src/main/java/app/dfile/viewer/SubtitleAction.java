/*
 * Calls render on a captured DfileRenderers.DfileRenderer with a ViewerContext and SimpleDfile
 * each time it is invoked with a Composer, returning Unit.
 */
package app.dfile.viewer;

import com.dalriza.sanatan.data.SimpleDfile;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;

public final class SubtitleAction implements Function2 {
    public final DfileRenderers.DfileRenderer subtitleState;
    public final ViewerContext state;
    public final SimpleDfile file;

    public SubtitleAction(DfileRenderers.DfileRenderer subtitleState, ViewerContext state, SimpleDfile file, int unused) {
        this.subtitleState = subtitleState;
        this.state = state;
        this.file = file;
    }

    @Override
    public Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).intValue();
        // The changed flags are a fixed constant passed through updateChangedFlags; neither the
        // caller's integer nor any constructor argument affects them.
        int changed = RecomposeScopeImplKt.updateChangedFlags(385);
        subtitleState.render(state, file, composer, changed);
        return Unit.INSTANCE;
    }
}
