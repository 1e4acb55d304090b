package app.vip;

import app.bottomsheet.UserScreen;

import com.dalriza.sanatan.data.PremiumExtra;

import A9.a_2;

import A9.p_2;

import N0.i_2;

/**
 * Passes navigator, extra, title and onClick to VipBuyBottom with the composer received at call
 * time.
 */
public final class VipBuyBottomSheet implements p_2 {
    public final UserScreen navigator;
    public final PremiumExtra extra;
    public final String title;
    public final a_2 onClick;
    public final int flags;

    public VipBuyBottomSheet(UserScreen navigator, PremiumExtra extra, String title, a_2 onClick, int flags) {
        this.navigator = navigator;
        this.extra = extra;
        this.title = title;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override
    public final Object k(Object obj, Object obj2) {
        i_2 composer = (i_2) obj;
        ((Integer) obj2).intValue();
        // The low bit of flags is always set, so flags 2 becomes 3.
        int updateChangedFlags = J7.d_2.z(this.flags | 1);
        VipScreenKt.VipBuyBottom(this.navigator, this.extra, this.title, this.onClick, composer, updateChangedFlags);
        return m9.v_2.a;
    }
}
