/*
 * Holds five no-argument actions in one class, chosen by kind, with a single target cast per kind.
 * The actions close the TTS reader, open the group answer, referral transfer or
 * cancel-subscription sheets, or pass a DONATION action with 200 to a callback.
 */
package app.book;

import A9.Function0;
import A9.Function2;
import app.chat.media.GroupAnswerSheet;
import app.mandir.MandirAction;
import app.profile.ReferralPayoutSheet;
import app.vip.VipPlanComponent;
import m9.Unit;

public final class StateTask implements Function0 {

    public final int kind;
    public final Object target;

    public StateTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Object unit = Unit.INSTANCE;
        Object target = this.target;
        switch (this.kind) {
            case 0:
                ((TtsReaderScreen) target).close();
                return unit;
            case 1:
                GroupAnswerSheet groupAnswerSheet = (GroupAnswerSheet) target;
                groupAnswerSheet.showBottomSheet(GroupAnswerSheet.answerBottomSheetKey);
                return unit;
            case 2:
                ((Function2) target).invoke(MandirAction.DONATION, 200L);
                return unit;
            case 3:
                ReferralPayoutSheet referralPayoutSheet = (ReferralPayoutSheet) target;
                referralPayoutSheet.showBottomSheet(referralPayoutSheet.transferSheet);
                return unit;
            // Every kind other than 0 to 3 lands here, so the target must then be a
            // VipPlanComponent.
            default:
                ((VipPlanComponent) target).showBottomSheet(VipPlanComponent.cancelSubscriptionAction);
                return unit;
        }
    }
}
