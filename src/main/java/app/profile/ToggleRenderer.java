/*
 * Re-invokes ReferralScreenKt.showBalance with the captured screen and int, as a callback that can
 * be called again with a Composer to redraw the balance. The constructor's last int is not stored,
 * and d_2.z always receives 1.
 */
package app.profile;

import A9.p_2;
import N0.i_2;
import J7.d_2;
import m9.v_2;

public final class ToggleRenderer implements p_2 {
    public final ReferralScreen $state;
    public final int $$changed;

    public ToggleRenderer(ReferralScreen referralScreen, int i, int i2) {
        this.$state = referralScreen;
        this.$$changed = i;
    }

    @Override // A9.p_2
    public final Object k(Object composer, Object num) {
        i_2 currentComposer = (i_2) composer;
        ((Integer) num).getClass();
        int changedFlags = d_2.z(1);
        ReferralScreenKt.showBalance(this.$state, this.$$changed, currentComposer, changedFlags);
        return v_2.a;
    }
}
