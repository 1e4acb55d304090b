package app.mantra.player;

import app.bottomsheet.UserScreen;

import app.profile.AppIconPage;
import app.profile.ProfileScreenKt;
import app.profile.ReferralPayoutScreenKt;
import app.profile.ReferralPayoutSheet;

/**
 * The variant is the third constructor argument and decides the screen cast. 0 needs MantraPlayer,
 * 1 AppIconPage, others ReferralPayoutSheet; a mismatch throws.
 */
public final class MantraRefreshAction implements A9.p_2 {
    public final int variant;
    public final UserScreen screen;

    public MantraRefreshAction(UserScreen userScreen, int i, int i2) {
        this.variant = i2;
        this.screen = userScreen;
    }

    @Override
    public final Object k(Object arg0, Object arg1) {
        switch (this.variant) {
            case 0:
                N0.i_2 composer = (N0.i_2) arg0;
                ((Integer) arg1).getClass();
                MantraPlayerKt.ShareButton((MantraPlayer) this.screen, composer, J7.d_2.z(1));
                return m9.v_2.a;
            case 1:
                N0.i_2 composer2 = (N0.i_2) arg0;
                ((Integer) arg1).getClass();
                ProfileScreenKt.ProfileContent((AppIconPage) this.screen, composer2, J7.d_2.z(1));
                return m9.v_2.a;
            default:
                N0.i_2 composer3 = (N0.i_2) arg0;
                ((Integer) arg1).getClass();
                ReferralPayoutScreenKt.PaymentSuccess((ReferralPayoutSheet) this.screen, composer3, J7.d_2.z(1));
                return m9.v_2.a;
        }
    }
}
