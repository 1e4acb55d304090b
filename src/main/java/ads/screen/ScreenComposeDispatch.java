/*
 * Composable dispatcher for four two-argument views chosen by type. They are: a pair of Strings,
 * the main ad component for an advertiser, a post inside the portrait viewer, and the referral
 * payout confirmation. target and value are cast for each branch, and the Composer is passed on
 * with a value from J7.d_2.z.
 */
package ads.screen;

import androidx.compose.runtime.Composer;

import app.portrait.PortraitViewerKt;
import app.gyan.viewer.PortraitViewerScreen;
import app.profile.ReferralPayoutSheet;
import app.profile.ReferralPayoutSheetKt;

import com.dalriza.sanatan.data.Advertiser;
import com.dalriza.sanatan.data.Post;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenComposeDispatch implements Function2 {
    public final int type;
    public final Object target;
    public final Object value;

    /**
     * The first int is not kept. The pairing of type, target and value must match the casts in
     * invoke.
     */
    public ScreenComposeDispatch(int unused, int type, Object target, Object value) {
        this.type = type;
        this.target = target;
        this.value = value;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        int type = this.type;
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        switch (type) {
            case 0: {
                int changed = J7.d_2.z(55);
                // Both fields are Strings in this branch: target goes first and value second. The
                // flag constant here is 55.
                AdFullViewKt.showLabeledValue((String) target, (String) this.value, composer, changed);
                return Unit.INSTANCE;
            }
            case 1: {
                int changed = J7.d_2.z(1);
                Advertiser advertiser = (Advertiser) this.value;
                AdsScreenKt.AdMainComponent((AdsScreenModel) target, advertiser, composer, changed);
                return Unit.INSTANCE;
            }
            case 2: {
                int changed = J7.d_2.z(1);
                PortraitViewerKt.PostView((PortraitViewerScreen) target, (Post) this.value, composer, changed);
                return Unit.INSTANCE;
            }
            // Type 3 and anything outside 0 to 2 land here, so target must be a
            // ReferralPayoutSheet and value a Function0. This branch uses 49.
            default: {
                int changed = J7.d_2.z(49);
                ReferralPayoutSheetKt.PayoutConfirmation((ReferralPayoutSheet) target, (Function0) this.value, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
