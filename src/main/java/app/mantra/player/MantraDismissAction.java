package app.mantra.player;

import app.minelia.UserBadges;

/**
 * The variant comes from the second constructor argument. 0 draws the settings button, any other
 * draws the premium badge.
 */
public final class MantraDismissAction implements A9.p_2 {
    public final int variant;

    public MantraDismissAction(int i, int i2) {
        this.variant = i2;
    }

    @Override
    public final Object k(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                N0.i_2 composer = (N0.i_2) obj;
                ((Integer) obj2).getClass();
                MantraPlayerKt.SettingsButton(composer, J7.d_2.z(1));
                return m9.v_2.a;
            default:
                N0.i_2 composer2 = (N0.i_2) obj;
                ((Integer) obj2).getClass();
                UserBadges.showPremiumBadge(composer2, J7.d_2.z(1));
                return m9.v_2.a;
        }
    }
}
