/*
 * Renders one of two composables with a stored screen, payload and flag. Kind 0 shows LoginContent
 * for an AuthFlowScreen and a String, and any other kind shows MandirRow for a MandirListScreen
 * and a Post.
 */
package app.main.screen;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;

import app.bottomsheet.CoreScreen;
import app.mandir.MandirListScreen;
import app.mandir.MandirListScreenKtKt;
import com.dalriza.sanatan.data.Post;

public final class PostActionHandler implements Function2 {
    public final int kind;
    public final CoreScreen target;
    public final Object payload;
    public final boolean flag;

    /**
     * kind is the last int argument, and the other int is not stored. target is typed CoreScreen
     * but invoke casts it to AuthFlowScreen or MandirListScreen, so it must be whichever one the
     * kind needs.
     */
    public PostActionHandler(CoreScreen coreScreen, Object obj, boolean z, int i, int i2) {
        this.kind = i2;
        this.target = coreScreen;
        this.payload = obj;
        this.flag = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (this.kind) {
            case 0:
                LoginScreenKt.LoginContent((AuthFlowScreen) this.target, (String) this.payload, this.flag, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                Unit unit = Unit.INSTANCE;
                MandirListScreenKtKt.MandirRow((MandirListScreen) this.target, (Post) this.payload, this.flag, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
        }
    }
}
