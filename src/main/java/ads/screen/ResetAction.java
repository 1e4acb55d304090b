/*
 * Zero-argument action with three outcomes. Selector 0 runs CoreScreen.onCloseCallback if one is
 * set and then clears the loading flag, selector 1 reads Q2.a_2.a and returns null, and any other
 * selector does nothing.
 */
package ads.screen;

import app.bottomsheet.CoreScreen;

public final class ResetAction implements A9.a_2 {
    public final int selector;

    public ResetAction(int nargs) {
        selector = nargs;
    }

    @Override
    public final Object b() {
        switch(selector) {
            case 0: 
                A9.a_2<m9.v_2> action = CoreScreen.onCloseCallback;
                if (action != null) {
                    action.b();
                }
                // Loading is cleared even when no close callback is set.
                CoreScreen.LoadingState.setLoading(false);
                return m9.v_2.a;
            case 1: 
                // reads the composition local; this lambda yields no value
                N0.L_2 local = Q2.a_2.a;
                return null;
            default: 
                return m9.v_2.a;
        }
    }
}
