/*
 * Two-argument action that casts its first argument to N0.i_2 and forwards it to one of six
 * composable calls. Each call takes only the stored target, cast to the type its branch needs: the
 * ads main component, the join members sheet, the premium banner, a referral item, the transaction
 * list, and, for any other selector, the status pager navigation.
 */
package ads.screen;

import app.chat.GroupHomeScreen;
import app.chat.GroupHomeScreenKt;
import app.content.BannerListKt;
import app.home.HomeContext;
import app.profile.PaymentPage;
import app.profile.ReferralScreenKt;
import app.profile.TransactionScreenKt;
import screen.status.StatusScreenKt;

import com.dalriza.sanatan.data.Referral;

public final class ReferralDispatchAction implements A9.p_2 {
    public final int selector;
    public final Object target;

    /**
     * The second argument is the selector and the first is dropped. A target whose type does not
     * match the chosen branch fails with ClassCastException when invoke runs.
     */
    public ReferralDispatchAction(int nargs, int tag, Object value) {
        selector = tag;
        target = value;
    }

    @Override
    public final Object k(Object obj1, Object obj2) {
        int changed;
        N0.i_2 composer = (N0.i_2) obj1;
        ((Integer) obj2).intValue();
        switch (selector) {
            case 0:
                changed = J7.d_2.z(1);
                AdsScreenKt.AdMainComponent((AdsScreenModel) target, composer, changed);
                return m9.v_2.a;
            case 1:
                changed = J7.d_2.z(1);
                GroupHomeScreenKt.JoinMembersSheet((GroupHomeScreen) target, composer, changed);
                return m9.v_2.a;
            case 2:
                changed = J7.d_2.z(1);
                BannerListKt.PremiumBannerView((HomeContext) target, composer, changed);
                return m9.v_2.a;
            case 3:
                changed = J7.d_2.z(1);
                ReferralScreenKt.showReferralItem((Referral) target, composer, changed);
                return m9.v_2.a;
            case 4:
                changed = J7.d_2.z(1);
                TransactionScreenKt.TransactionList((PaymentPage) target, composer, changed);
                return m9.v_2.a;
            default:
                changed = J7.d_2.z(1);
                // Any selector above 4, or any negative one, lands here.
                StatusScreenKt.PagerNavigation((F0.b_2) target, composer, changed);
                return m9.v_2.a;
        }
    }
}
