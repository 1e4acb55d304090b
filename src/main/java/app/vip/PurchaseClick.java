/*
 * A click handler that, when called with an h.a_2 value, launches
 * VipScreenKt.UpiPaymentStatusCoroutine with the captured title, plan id, both callbacks,
 * navigator and state, then returns at once.
 */
package app.vip;

import app.bottomsheet.UserScreen;

import N0.l0_2;

import A9.l_2;

import A9.a_2;

public final class PurchaseClick implements l_2 {
    public final String title;
    public final String planId;
    public final a_2 onPurchase;
    public final UserScreen navigator;
    public final a_2 onCancel;
    public final l0_2 state;

    public PurchaseClick(String title, String planId, a_2 onPurchase, UserScreen navigator, a_2 onCancel, l0_2 state) {
        this.title = title;
        this.planId = planId;
        this.onPurchase = onPurchase;
        this.navigator = navigator;
        this.onCancel = onCancel;
        this.state = state;
    }

    @Override
    public final Object c(Object obj) {
        h.a_2 it = (h.a_2) obj;
        B9.o_2.f("it", it);
        // The coroutine is started through L9.e_2.c and is not awaited, so c returns before its
        // work finishes. The incoming value is only passed to B9.o_2.f and never reaches the
        // coroutine.
        L9.e_2.c(L9.D_2.a(L9.T_2.b), null, new VipScreenKt.UpiPaymentStatusCoroutine(this.title, this.planId, this.onPurchase, this.navigator, this.onCancel, this.state, null), 3);
        return m9.v_2.a;
    }
}
