/*
 * Captures a navigator and width. When k is called, it calls VipScreenKt.VipCard with them, the
 * first argument cast to i_2, and a value computed from the constant 1.
 */
package app.vip;

import app.bottomsheet.UserScreen;

import A9.p_2;

import N0.i_2;

public final class VipCardContent implements p_2 {
    public final UserScreen navigator;
    public final float width;

    public VipCardContent(UserScreen navigator, float width, int flags) {
        this.navigator = navigator;
        this.width = width;
    }

    @Override
    public final Object k(Object obj, Object obj2) {
        i_2 composer = (i_2) obj;
        ((Integer) obj2).getClass();
        // The value passed to J7.d_2.z is fixed at 1 rather than taken from a stored field.
        int updateChangedFlags = J7.d_2.z(1);
        VipScreenKt.VipCard(this.navigator, this.width, composer, updateChangedFlags);
        return m9.v_2.a;
    }
}
