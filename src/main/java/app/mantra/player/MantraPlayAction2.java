/*
 * A composable callback that re-runs the player companion's MantraPlayerContent with the captured
 * user context, screen and text.
 */
package app.mantra.player;

import app.bottomsheet.UserContext;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;

public final class MantraPlayAction2 implements Function2 {
    public final MantraPlayer.Companion companion;
    public final UserContext userContext;
    public final String $screen;
    public final String $text;

    /**
     * The trailing int is accepted but not stored.
     */
    public MantraPlayAction2(MantraPlayer.Companion companion, UserContext userContext, String str, String str2, int i) {
        this.companion = companion;
        this.userContext = userContext;
        this.$screen = str;
        this.$text = str2;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        ((Integer) arg1).intValue();
        // The mask is the constant 3073 rather than a value captured from the caller, so every
        // invocation passes the same flags whatever flags the caller had.
        int changed = RecomposeScopeImplKt.updateChangedFlags(3073);
        this.companion.MantraPlayerContent(this.userContext, this.$screen, this.$text, (Composer) arg0, changed);
        return Unit.INSTANCE;
    }
}
