/*
 * A two-variant click callback. Variant 0 handles a mantra tap by gating navigation behind
 * requirePremium and logging an analytics event. Any other variant starts a UPI job for the
 * referral payout screen, but only when the network is available.
 */
package app.mantra.player;

import app.analytics.Analytics;
import app.bottomsheet.UserScreen;
import app.profile.ReferralPayoutScreenKt;

import com.dalriza.sanatan.SanatanApplication;
import com.dalriza.sanatan.data.Post;

public final class MantraClickAction implements A9.a_2 {
    public final int variant;
    public final Object owner;
    public final Object item;
    public final Object value;

    public MantraClickAction(Object obj, Object obj2, Object obj3, int i) {
        this.variant = i;
        this.owner = obj;
        this.item = obj2;
        this.value = obj3;
    }

    @Override
    public final Object b() {
        Object obj = this.value;
        Object obj2 = this.item;
        Object obj3 = this.owner;
        // All three fields are copied into locals first, and each case then reinterprets them, so
        // the types of owner, item and value depend on the variant.
        switch (this.variant) {
            case 0:
                String screen = (String) obj;
                UserScreen userScreen = (UserScreen) obj3;
                Post post = (Post) obj2;
                // The navigation action is built with variant 0, so passing the premium gate opens
                // the player route for this screen and post.
                userScreen.requirePremium(new MantraPlayerAction(userScreen, screen, post, 0));
                Analytics instance = Analytics.instance;
                // requirePremium has already run before this check. A missing Analytics instance
                // therefore still lets the premium flow go ahead, but the callback then ends by
                // throwing.
                if (instance == null) {
                    B9.o_2.l("instance");
                    throw null;
                }
                // The event carries the post's _id and name as two key-value pairs.
                instance.logEvent("MANTRA_CLICKED", n9.B_2.r(new m9.l_2("_id", post.get_id()), new m9.l_2("name", post.name())));
                return m9.v_2.a;
            default:
                N0.l0_2 loadClicked = (N0.l0_2) obj2;
                N0.l0_2 loadError = (N0.l0_2) obj;
                SanatanApplication sanatanApplication = SanatanApplication.instance;
                // When offline, nothing is started and the callback just returns. Both state
                // holders are handed to the job untouched.
                if (SanatanApplication.Companion.getInstance().networkAvailable) {
                    L9.e_2.c(L9.D_2.a(L9.T_2.b), null, new ReferralPayoutScreenKt.UserUpiJob((A9.a_2) obj3, loadClicked, loadError, null), 3);
                    m9.v_2 unit = m9.v_2.a;
                }
                return m9.v_2.a;
        }
    }
}
