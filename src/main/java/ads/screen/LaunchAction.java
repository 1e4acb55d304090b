/*
 * Zero-argument action whose variant decides the meaning of the untyped owner, arg and state
 * fields. Variant 0 treats them as navigation controller, context and ad, and runs the ad's
 * call-to-action. Any other variant starts the referral final-payment job on the IO dispatcher.
 */
package ads.screen;

import android.content.Context;

import functions.Function0;

import coroutines.BuildersKt;
import coroutines.CoroutineScopeKt;
import coroutines.Dispatchers;

import runtime.MutableState;

import app.profile.PayoutJobs;
import app.profile.ReferralPayoutSheet;

import com.dalriza.sanatan.SanatanApplication;
import com.dalriza.sanatan.data.SanatanAds;

import navigation.NavHostController;

import kotlincore.Unit;

public final class LaunchAction implements Function0 {
    public final int variant;
    public final Object owner;
    public final Object arg;
    public final Object state;

    public LaunchAction(Object owner, Object arg, Object state, int variant) {
        this.variant = variant;
        this.owner = owner;
        this.arg = arg;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.variant) {
            case 0:
                AdUtilsKt.handleCta((NavHostController) this.owner, (Context) this.arg, (SanatanAds) this.state);
                return unit;
            default:
                MutableState mutableState = (MutableState) this.state;
                SanatanApplication application = SanatanApplication.instance;
                // The payout job only starts while the network is available.
                if (SanatanApplication.Companion.getInstance().networkAvailable) {
                    // The job runs in a new CoroutineScope on Dispatchers.IO that is not stored,
                    // so nothing here can cancel it. When offline, invoke returns without starting
                    // anything.
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.IO), null, new PayoutJobs.FinalPaymentJob((ReferralPayoutSheet) this.owner, (Function0) this.arg, mutableState, null), 3);
                    Unit launched = Unit.INSTANCE;
                }
                return unit;
        }
    }
}
