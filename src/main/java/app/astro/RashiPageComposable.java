/*
 * Calls RashiScreen.RashiCardItem with the stored model, rashi and back action each time k is
 * invoked, and returns m9.v_2.a.
 */
package app.astro;

import com.dalriza.sanatan.data.Rashi;

// Composes a rashi card with the given state, rashi and back action.
public final class RashiPageComposable implements A9.p_2 {
    public final RashiScreenModel state;
    public final Rashi rashi;
    public final A9.a_2 onBack;
    public final int changed;

    public RashiPageComposable(RashiScreenModel state, Rashi rashi, A9.a_2 onBack, int changed) {
        this.state = state;
        this.rashi = rashi;
        this.onBack = onBack;
        this.changed = changed;
    }

    @Override
    public final Object k(Object p1, Object p2) {
        N0.i_2 Composer = (N0.i_2) p1;
        ((Number) p2).intValue();
        // The stored changed value goes to J7.d_2.z with its lowest bit set, so 4 becomes 5 and 5
        // stays 5.
        RashiScreen.RashiCardItem(state, rashi, onBack, Composer,
                J7.d_2.z(changed | 1));
        return m9.v_2.a;
    }
}
