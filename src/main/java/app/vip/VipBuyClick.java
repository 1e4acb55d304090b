/*
 * A click handler for buying a plan. Given an h.a_2 value, it checks a shared string state. It
 * then either sets an error screen name and sets loading to false, or launches
 * VipScreenKt.VipBuyStatusCoroutine with the plan details, the success callback, the navigator and
 * both states.
 */
package app.vip;

import app.bottomsheet.UserScreen;

import app.bottomsheet.CoreScreen;

import N0.l0_2;

import A9.l_2;

import A9.a_2;

public final class VipBuyClick implements l_2 {
    public final UserScreen navigator;
    public final l0_2 state;
    public final String title;
    public final String planId;
    public final a_2 onSuccess;
    public final l0_2 loading;

    public VipBuyClick(UserScreen navigator, l0_2 state, String title, String planId, a_2 onSuccess, l0_2 loading) {
        this.navigator = navigator;
        this.state = state;
        this.title = title;
        this.planId = planId;
        this.onSuccess = onSuccess;
        this.loading = loading;
    }

    @Override
    public final Object c(Object obj) {
        h.a_2 it = (h.a_2) obj;
        B9.o_2.f("it", it);
        l0_2 mutableState = this.state;
        // The current state value is compared with "" through B9.o_2.a, and that result alone
        // picks the branch.
        boolean isEmpty = B9.o_2.a((String) mutableState.getValue(), "");
        UserScreen userScreen = this.navigator;
        l0_2 mutableState2 = this.loading;
        if (isEmpty) {
            // In this branch no coroutine starts. The navigator is only read by getClass(), and
            // the text is set through the static CoreScreen.setScreenName.
            userScreen.getClass();
            CoreScreen.setScreenName("Something went Wrong");
            mutableState2.setValue(Boolean.FALSE);
        } else {
            // The coroutine gets the same state and loading objects this handler holds. It is not
            // awaited, so c returns right after launching it.
            L9.e_2.c(L9.D_2.a(L9.T_2.b), null, new VipScreenKt.VipBuyStatusCoroutine(this.title, this.planId, this.onSuccess, userScreen, mutableState, mutableState2, null), 3);
        }
        return m9.v_2.a;
    }
}
