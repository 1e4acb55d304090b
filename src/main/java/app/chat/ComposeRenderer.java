/*
 * Compose content lambda that renders the companion's Content for a captured sheet host and group
 * id.
 */
package app.chat;

import app.bottomsheet.UserContext;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeRenderer implements Function2 {
    public final long $groupId;
    public final UserContext $sheetHost;
    public final GroupHomeScreen.Companion this$0;

    public ComposeRenderer(GroupHomeScreen.Companion companion, UserContext userContext, long j, int i) {
        this.this$0 = companion;
        this.$sheetHost = userContext;
        this.$groupId = j;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        // The second argument is only cast to Integer and is never read. A fixed 385 is passed
        // through updateChangedFlags as the changed flags.
        this.this$0.Content(this.$sheetHost, this.$groupId, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(385));
        return Unit.INSTANCE;
    }
}
