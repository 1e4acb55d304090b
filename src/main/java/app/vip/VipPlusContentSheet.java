/*
 * Holds flags, navigator, VIPPlusExtra and title. When k is called, it passes them, with the first
 * argument cast to i_2, into VipPlusKt.VipPlusContent.
 */
package app.vip;

import app.bottomsheet.UserScreen;

import com.dalriza.sanatan.data.VIPPlusExtra;

import A9.p_2;

import N0.i_2;

public final class VipPlusContentSheet implements p_2 {
    public final UserScreen navigator;
    public final String title;
    public final VIPPlusExtra extra;
    public final int flags;

    /**
     * The constructor takes flags first, ahead of navigator, extra and title, so callers must pass
     * arguments in this order.
     */
    public VipPlusContentSheet(int flags, UserScreen navigator, VIPPlusExtra extra, String title) {
        this.navigator = navigator;
        this.title = title;
        this.extra = extra;
        this.flags = flags;
    }

    @Override
    public final Object k(Object obj, Object obj2) {
        i_2 composer = (i_2) obj;
        ((Integer) obj2).intValue();
        int updateChangedFlags = J7.d_2.z(this.flags | 1);
        // VipPlusContent takes the computed flags first and the i_2 third, an order that differs
        // from the constructor's.
        VipPlusKt.VipPlusContent(updateChangedFlags, this.navigator, composer, this.extra, this.title);
        return m9.v_2.a;
    }
}
