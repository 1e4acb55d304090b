package app.vip;

import app.bottomsheet.UserScreen;

import A9.p_2;

import N0.i_2;

public final class VipPlusSheet implements p_2 {
    public final UserScreen navigator;
    public final String title;
    public final int flags;

    public VipPlusSheet(UserScreen navigator, String title, int flags) {
        this.navigator = navigator;
        this.title = title;
        this.flags = flags;
    }

    @Override
    public final Object k(Object obj, Object obj2) {
        i_2 composer = (i_2) obj;
        ((Integer) obj2).intValue();
        // The low bit of flags is always set before conversion, so flags 0 and 1 give the same
        // result.
        int updateChangedFlags = J7.d_2.z(this.flags | 1);
        PremiumSheetsKt.vipPlusSheetContent(this.navigator, this.title, composer, updateChangedFlags);
        return m9.v_2.a;
    }
}
