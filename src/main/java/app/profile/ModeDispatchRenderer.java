/*
 * Re-invokes one of four composable functions with two captured objects, chosen by the id given to
 * the constructor. Id 0 shows the referral payout screen for a user context, 1 draws a titled text
 * row, 2 draws a status view with a list, and any other id shows a web page. The first constructor
 * int is not stored. Each branch casts both fields to the types its target expects, so the objects
 * must match the id.
 */
package app.profile;

import A9.p_2;
import N0.i_2;
import J7.d_2;
import app.bottomsheet.UserContext;
import app.minelia.WebPageView;
import screen.status.StatusScreenKt;
import screen.status.StatusScreenState;
import m9.v_2;

import java.util.List;

public final class ModeDispatchRenderer implements p_2 {
    public final int $r8$classId;
    public final Object invalidationTrigger;
    public final Object secondValue;

    public ModeDispatchRenderer(int i, int classId, Object obj, Object obj2) {
        this.$r8$classId = classId;
        this.invalidationTrigger = obj;
        this.secondValue = obj2;
    }

    @Override // A9.p_2
    public final Object k(Object composer, Object num) {
        int classId = this.$r8$classId;
        i_2 currentComposer = (i_2) composer;
        ((Integer) num).getClass();
        switch (classId) {
            case 0:
                {
                    // Branch 0 passes 49 to d_2.z, while the other three branches pass 1.
                    int changedFlags = d_2.z(49);
                    UserContext context = (UserContext) this.secondValue;
                    ((ReferralPayoutSheet.Companion) invalidationTrigger).showScreen(context, currentComposer, changedFlags);
                    return v_2.a;
                }
            case 1:
                {
                    int changedFlags = d_2.z(1);
                    SupportScreenKt.TitledTextRow((String) invalidationTrigger, (String) this.secondValue, currentComposer, changedFlags);
                    return v_2.a;
                }
            case 2:
                {
                    int changedFlags = d_2.z(1);
                    StatusScreenKt.StatusView((StatusScreenState) invalidationTrigger, (List) this.secondValue, currentComposer, changedFlags);
                    return v_2.a;
                }
            default:
                {
                    int changedFlags = d_2.z(1);
                    WebPageView.showWebPage((String) invalidationTrigger, (androidx.compose.ui.d_2.a_2) this.secondValue, currentComposer, changedFlags);
                    return v_2.a;
                }
        }
    }
}
