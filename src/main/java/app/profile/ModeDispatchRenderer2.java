/*
 * Re-invokes one of four composables with two captured objects, chosen by the id. Id 0 draws the
 * feedback screen content for a user context, 1 draws a single payout item for a sheet, 2 draws
 * the chat input with a one-argument callback, and any other id draws a user's profile picture
 * with a no-argument function. The first constructor int is not stored. Each branch casts the two
 * Object fields to its own types, so callers must pass objects that match the id they choose.
 */
package app.profile;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.bottomsheet.UserContext;
import app.minelia.UserProfilePicKt;
import com.dalriza.sanatan.data.CashfreePayout;
import com.dalriza.sanatan.data.User;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;

public final class ModeDispatchRenderer2 implements Function2 {
    public final int $r8$classId;
    public final Object invalidationTrigger;
    public final Object secondValue;

    public ModeDispatchRenderer2(int i, int classId, Object obj, Object obj2) {
        this.$r8$classId = classId;
        this.invalidationTrigger = obj;
        this.secondValue = obj2;
    }

    @Override // A9.p_2
    public final Object invoke(Object composer, Object num) {
        int classId = this.$r8$classId;
        Composer currentComposer = (Composer) composer;
        ((Integer) num).getClass();
        switch (classId) {
            case 0:
                {
                    // Branches 0 and 2 normalize 49 with updateChangedFlags, and branches 1 and 3
                    // normalize 1; no branch uses flags stored in the instance.
                    int changedFlags = RecomposeScopeImplKt.updateChangedFlags(49);
                    UserContext context = (UserContext) this.secondValue;
                    ((FeedbackScreen.Companion) invalidationTrigger).Content(context, currentComposer, changedFlags);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                    ReferralPayoutScreenKt.PayoutItem((ReferralPayoutSheet) invalidationTrigger, (CashfreePayout) this.secondValue, currentComposer, changedFlags);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    int changedFlags = RecomposeScopeImplKt.updateChangedFlags(49);
                    SupportChatScreenKt.ChatInput((SupportChatPage) invalidationTrigger, (Function1) this.secondValue, currentComposer, changedFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                    UserProfilePicKt.UserProfilePic((User) invalidationTrigger, (Function0) this.secondValue, currentComposer, changedFlags);
                    return Unit.INSTANCE;
                }
        }
    }
}
