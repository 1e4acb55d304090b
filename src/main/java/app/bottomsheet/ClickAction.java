/*
 * Turns one captured target into a no-argument callback whose behaviour is picked by kind. The
 * branches close a bottom sheet on a state holder or screen, go back, forward to another callback,
 * show a ringtone-success or missing-phone message, navigate to the referral payout or call
 * request route, or wrap a string. Each branch casts target to the type that branch expects, so a
 * kind paired with the wrong target type fails with ClassCastException at invoke time, not at
 * construction. Most branches return Unit; kind 2 returns an Integer and the default returns a new
 * f4.k_2.
 */
package app.bottomsheet;

import app.book.BookScreen;
import app.chat.GroupScreen;
import app.gyan.viewer.PortraitViewerScreen;
import app.profile.PaymentPage;
import app.profile.ReferralScreen;
import app.vip.VipScreen;

import com.dalriza.sanatan.data.MantraPageExtra;
import com.dalriza.sanatan.data.PremiumExtra;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClickAction implements Function0 {
    public final int kind;
    public final Object target;

    public ClickAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Object target = this.target;
        switch (kind) {
            case 0: {
                BottomSheetComponentType dismissedType = BottomSheetComponentType.NONE;
                ((N0.u0_2) target).setValue(dismissedType);
                return Unit.INSTANCE;
            }
            case 1: {
                BookScreen self = (BookScreen) target;
                BottomSheetComponentType closedType =
                        BookScreen.defaultSheet;
                self.setDisplayMode(closedType);
                return Unit.INSTANCE;
            }
            case 2: {
                PremiumExtra extra = (PremiumExtra) target;
                // Integer division rounds toward zero, so 5 offers give 2 and 1 offer gives 0.
                int rounded = extra.getOffers().size() / 2;
                return rounded;
            }
            case 3: {
                GroupScreen block = (GroupScreen) target;
                BottomSheetComponentType closedType =
                        GroupScreen.defaultSheet;
                block.setDisplayMode(closedType);
                return Unit.INSTANCE;
            }
            case 4: {
                PortraitViewerScreen self = (PortraitViewerScreen) target;
                self.goBack();
                return Unit.INSTANCE;
            }
            case 5: {
                Function0 self = (Function0) target;
                // The wrapped callback's own result is dropped; this branch always answers Unit.
                self.invoke();
                return Unit.INSTANCE;
            }
            case 6: {
                MantraPageExtra extra = ((app.mantra.player.MantraPlayer) target).pageExtra;
                // A missing pageExtra and a null message both fall back to "", so showMessage
                // never receives null.
                String message = extra != null ? extra.getSet_ringtone_successful() : "";
                if (message == null) {
                    message = "";
                }
                GroupRepo.showMessage(message);
                return Unit.INSTANCE;
            }
            case 7: {
                NavRoute ignored = UserScreen.premiumOverlayType;
                NegateIntLambda builder = new NegateIntLambda(0);
                String route = "referral/payout";
                ((ReferralScreen) target).navigate(route, builder);
                return Unit.INSTANCE;
            }
            case 8: {
                PaymentPage page = (PaymentPage) target;
                page.goBack();
                return Unit.INSTANCE;
            }
            case 9: {
                VipScreen self = (VipScreen) target;
                // When the B9.o_2.a check against "" holds or the phone is null, the user gets the
                // page's no-phone message and no navigation happens; otherwise the "call/request"
                // route is opened.
                if (B9.o_2.a(self.userStore.user.getPhone(), "")
                        || self.userStore.user.getPhone() == null) {
                    GroupRepo.showMessage(self.pageExtra.getNo_phone_msg());
                } else {
                    NegateIntLambda builder = new NegateIntLambda(0);
                    String route = "call/request";
                    self.navigate(route, builder);
                }
                return Unit.INSTANCE;
            }
            default: {
                // Any kind other than 0 to 9 lands here, so its target must be a String.
                String value = (String) target;
                return new f4.k_2(value);
            }
        }
    }
}
