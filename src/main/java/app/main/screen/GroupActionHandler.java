/*
 * Re-runs LoginContent with the stored AuthFlowScreen, name and flag each time it is invoked with
 * a Composer, checking the Integer argument only for null.
 */
package app.main.screen;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;

public final class GroupActionHandler implements Function2 {
    public final AuthFlowScreen repository;
    public final String name;
    public final boolean flag;

    /**
     * The trailing int is not stored; invoke always passes 1 to updateChangedFlags.
     */
    public GroupActionHandler(AuthFlowScreen authFlowScreen, String str, boolean z, int i) {
        this.repository = authFlowScreen;
        this.name = str;
        this.flag = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        LoginScreenKt.LoginContent(this.repository, this.name, this.flag, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
