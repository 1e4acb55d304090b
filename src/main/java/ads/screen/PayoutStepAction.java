/*
 * Zero-argument action with two behaviours selected by type. Type 0 steps an ad draft forward
 * through CHOOSE, CTA and DETAIL, and hides the ads sheet past the last step. Any other type opens
 * a referral payout confirmation for a captured payout.
 */
package ads.screen;

import androidx.compose.runtime.MutableState;

import app.bottomsheet.BottomSheetComponentType;
import app.bottomsheet.UserScreen;
import app.profile.ReferralPayoutSheet;

import com.dalriza.sanatan.data.CashfreePayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PayoutStepAction implements Function0 {
    public final int type;
    public final UserScreen screen;
    public final Object value;

    public PayoutStepAction(UserScreen screen, Object value, int type) {
        this.type = type;
        this.screen = screen;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                MutableState stepState = (MutableState) this.value;
                // From CHOOSE, one call gives CTA and the next gives DETAIL. A call at DETAIL
                // leaves the step as it is and hides the sheet, which requires screen to be an
                // AdsScreenModel.
                if (((AdDraftStep) stepState.getValue()) == AdDraftStep.CHOOSE) {
                    stepState.setValue(AdDraftStep.CTA);
                } else if (((AdDraftStep) stepState.getValue()) == AdDraftStep.CTA) {
                    stepState.setValue(AdDraftStep.DETAIL);
                } else {
                    ((AdsScreenModel) this.screen).showSheet(BottomSheetComponentType.HIDDEN);
                }
                return Unit.INSTANCE;
            default:
                ReferralPayoutSheet referralPayoutSheet = (ReferralPayoutSheet) this.screen;
                // The payout is stored before the confirm sheet is requested, so it is already set
                // when showSheet runs. Here screen must be a ReferralPayoutSheet.
                referralPayoutSheet.payoutSheet.setValue((CashfreePayout) this.value);
                referralPayoutSheet.showSheet(referralPayoutSheet.confirmSheet);
                return Unit.INSTANCE;
        }
    }
}
