/*
 * Renders one of five composables chosen by kind, passing the Composer argument and the stored
 * target and payload cast to the types each one needs. The Integer argument is only null-checked.
 * Kinds 1, 2 and the default call a member of a screen object with the payload as UserContext and
 * pass 49 to updateChangedFlags. Kinds 0 and 3 call functions on Kt classes and pass 1.
 */
package app.main.screen;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;

import app.bottomsheet.UserContext;
import app.chat.GroupCreateScreen;
import app.profile.CallRequestComponent;
import app.profile.ReferralPayoutScreenKt;
import app.profile.ReferralPayoutSheet;
import com.dalriza.sanatan.data.User;
import screen.status.StatusProfileEdit;

public final class SectionActionHandler implements Function2 {
    public final int kind;
    public final Object target;
    public final Object payload;

    /**
     * kind is the second int argument. target and payload must match the types of the branch it
     * selects, or invoke throws ClassCastException.
     */
    public SectionActionHandler(int i, int i2, Object obj, Object obj2) {
        this.kind = i2;
        this.target = obj;
        this.payload = obj2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (this.kind) {
            case 0:
                LoginScreenKt.LoginView((AuthFlowScreen) this.target, (User) this.payload, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 1:
                ((GroupCreateScreen.Companion) this.target).Show((UserContext) this.payload, composer, RecomposeScopeImplKt.updateChangedFlags(49));
                return Unit.INSTANCE;
            case 2:
                ((CallRequestComponent.CallRequestScreen) this.target).Content((UserContext) this.payload, composer, RecomposeScopeImplKt.updateChangedFlags(49));
                return Unit.INSTANCE;
            case 3:
                Unit unit3 = Unit.INSTANCE;
                ReferralPayoutScreenKt.UserPhoneInput((ReferralPayoutSheet) this.target, (Function0) this.payload, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit3;
            // Kind 4 and any unlisted value end here, so target must be a
            // StatusProfileEdit.Companion.
            default:
                ((StatusProfileEdit.Companion) this.target).Content((UserContext) this.payload, composer, RecomposeScopeImplKt.updateChangedFlags(49));
                return Unit.INSTANCE;
        }
    }
}
