/*
 * Implements p_2 and holds the arguments for PremiumSheetsKt.vipSheetContent. k casts its first
 * argument to i_2 and passes the stored navigator, title, PremiumExtra, enabled flag and l_2
 * callback along with it.
 */
package app.vip;

import app.bottomsheet.UserScreen;

import com.dalriza.sanatan.data.PremiumExtra;

import A9.l_2;

import A9.p_2;

import N0.i_2;

public final class VipSheetBodyAlt implements p_2 {
    public final UserScreen navigator;
    public final String title;
    public final PremiumExtra extra;
    public final boolean enabled;
    public final l_2 onClick;
    public final int flags;

    public VipSheetBodyAlt(UserScreen navigator, String title, PremiumExtra extra, boolean enabled, l_2 onClick, int flags) {
        this.navigator = navigator;
        this.title = title;
        this.extra = extra;
        this.enabled = enabled;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override
    public final Object k(Object obj, Object obj2) {
        i_2 composer = (i_2) obj;
        ((Integer) obj2).intValue();
        // flags gets bit 0 set, so 6 becomes 7, and the result of J7.d_2.z is passed as the last
        // argument. The second k argument is unboxed and otherwise unused.
        int updateChangedFlags = J7.d_2.z(this.flags | 1);
        PremiumSheetsKt.vipSheetContent(this.navigator, this.title, this.extra, this.enabled, this.onClick, composer, updateChangedFlags);
        return m9.v_2.a;
    }
}
