/*
 * Replays AudioUtilsKt.playBase64Audio with a captured title, enabled flag and click callback each
 * time it is invoked with a Composer, returning Unit.
 */
package app.dfile.viewer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;

public final class ToggleAction implements Function2 {
    public final String title;
    public final boolean enabled;
    public final Function0 onClick;

    public ToggleAction(String title, boolean enabled, Function0 onClick, int unused) {
        this.title = title;
        this.enabled = enabled;
        this.onClick = onClick;
    }

    @Override
    public Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).intValue();
        // A fixed constant, not the caller's integer or any constructor value, supplies the
        // changed flags passed to playBase64Audio.
        int changed = RecomposeScopeImplKt.updateChangedFlags(433);
        AudioUtilsKt.playBase64Audio(title, enabled, onClick, composer, changed);
        return Unit.INSTANCE;
    }
}
