/*
 * Callback that checks the string in the pending state against the empty string through B9.o_2.a.
 * When that check fails, it launches a PaymentStatusCoroutine with the screen model and both
 * states; otherwise it shows a toast and sets the outcome state to false.
 */
package ads.screen;

import app.bottomsheet.CoreScreen;

public final class AuthCheckAction implements A9.l_2 {
    public final N0.l0_2 flag, result;
    public final AdsScreenModel target;

    public AuthCheckAction(AdsScreenModel screenModel, N0.l0_2 pending, N0.l0_2 outcome) {
        target = screenModel; flag = pending; result = outcome;
    }

    @Override
    public final Object c(Object p0) {
        B9.o_2.f("it", (h.a_2) p0);
        if (!B9.o_2.a((String) flag.getValue(), "")) {
            L9.e_2.c(L9.D_2.a(L9.T_2.b),
                    null,
                    new PaymentStatusCoroutine(target, flag, result, null), 3);
        } else {
            CoreScreen.showToast("Something went Wrong");
            result.setValue(Boolean.FALSE);
        }
        return m9.v_2.a;
    }
}
