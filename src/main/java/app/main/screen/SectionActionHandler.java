package app.main.screen;

import app.bottomsheet.UserContext;
import app.chat.GroupCreateScreen;
import app.profile.CallRequestComponent;
import app.profile.ReferralPayoutScreenKt;
import app.profile.ReferralPayoutSheet;
import com.dalriza.sanatan.data.User;
import screen.status.StatusProfileEdit;

/**
 * Renders one of five screens. Kinds 1, 2 and any above 3 call a method on target and pass 49;
 * kinds 0 and 3 call a top-level function and pass 1.
 */
public final class SectionActionHandler implements A9.p_2 {
    public final int kind;
    public final Object target;
    public final Object payload;

    public SectionActionHandler(int i, int i2, Object obj, Object obj2) {
        this.kind = i2;
        this.target = obj;
        this.payload = obj2;
    }

    @Override
    public final Object k(Object obj, Object obj2) {
        // A null second argument throws here for every kind.
        N0.i_2 composer = (N0.i_2) obj;
        ((Integer) obj2).getClass();
        switch (this.kind) {
            case 0:
                LoginScreenKt.LoginView((AuthFlowScreen) this.target, (User) this.payload, composer, J7.d_2.z(1));
                return m9.v_2.a;
            case 1:
                ((GroupCreateScreen.Companion) this.target).CreateGroup((UserContext) this.payload, composer, J7.d_2.z(49));
                return m9.v_2.a;
            case 2:
                ((CallRequestComponent.CallRequestScreen) this.target).CallContent((UserContext) this.payload, composer, J7.d_2.z(49));
                return m9.v_2.a;
            case 3:
                m9.v_2 unit3 = m9.v_2.a;
                ReferralPayoutScreenKt.UserPhoneInput((ReferralPayoutSheet) this.target, (A9.a_2) this.payload, composer, J7.d_2.z(1));
                return unit3;
            // Any kind other than 0 to 3 casts target to StatusProfileEdit.Companion and payload
            // to UserContext.
            default:
                ((StatusProfileEdit.Companion) this.target).Content((UserContext) this.payload, composer, J7.d_2.z(49));
                return m9.v_2.a;
        }
    }
}
