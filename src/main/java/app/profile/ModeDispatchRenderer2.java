package app.profile;

import A9.a_2;
import A9.l_2;
import A9.p_2;
import app.bottomsheet.UserContext;
import app.minelia.UserProfilePicKt;
import com.dalriza.sanatan.data.CashfreePayout;
import com.dalriza.sanatan.data.User;
import N0.i_2;
import J7.d_2;
import m9.v_2;

public final class ModeDispatchRenderer2 implements p_2 {
    public final int $r8$classId;
    public final Object invalidationTrigger;
    public final Object secondValue;

    /**
     * The first constructor argument is not kept; the id alone picks one of four targets and how
     * both stored objects are cast.
     */
    public ModeDispatchRenderer2(int i, int classId, Object obj, Object obj2) {
        this.$r8$classId = classId;
        this.invalidationTrigger = obj;
        this.secondValue = obj2;
    }

    @Override // A9.p_2
    public final Object k(Object composer, Object num) {
        int classId = this.$r8$classId;
        i_2 currentComposer = (i_2) composer;
        ((Integer) num).getClass();
        // Ids 0 and 2 pass flag 49, ids 1 and 3 pass 1; each branch casts both stored objects to
        // its target's parameter types, so a mismatched id throws ClassCastException.
        switch (classId) {
            case 0:
                {
                    int changedFlags = d_2.z(49);
                    UserContext context = (UserContext) this.secondValue;
                    ((FeedbackScreen.FeedbackScreenCompanion) invalidationTrigger).Content(context, currentComposer, changedFlags);
                    return v_2.a;
                }
            case 1:
                {
                    int changedFlags = d_2.z(1);
                    ReferralPayoutScreenKt.PayoutItem((ReferralPayoutSheet) invalidationTrigger, (CashfreePayout) this.secondValue, currentComposer, changedFlags);
                    return v_2.a;
                }
            case 2:
                {
                    int changedFlags = d_2.z(49);
                    SupportChatScreenKt.ChatInput((SupportChatPage) invalidationTrigger, (l_2) this.secondValue, currentComposer, changedFlags);
                    return v_2.a;
                }
            default:
                {
                    int changedFlags = d_2.z(1);
                    UserProfilePicKt.userProfilePic((User) invalidationTrigger, (a_2) this.secondValue, currentComposer, changedFlags);
                    return v_2.a;
                }
        }
    }
}
