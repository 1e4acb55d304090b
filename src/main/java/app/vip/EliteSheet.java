package app.vip;

import app.bottomsheet.UserScreen;

import com.dalriza.sanatan.data.PremiumExtra;

import A9.p_2;

import N0.i_2;

/**
 * Passes its four captured values and the incoming composer to eliteSheetContent.
 */
public final class EliteSheet implements p_2 {
    public final UserScreen navigator;
    public final String title;
    public final PremiumExtra extra;
    public final int flags;

    public EliteSheet(UserScreen navigator, String title, PremiumExtra extra, int flags) {
        this.navigator = navigator;
        this.title = title;
        this.extra = extra;
        this.flags = flags;
    }

    @Override
    public final Object k(Object obj, Object obj2) {
        i_2 composer = (i_2) obj;
        ((Integer) obj2).intValue();
        // The low bit is forced on, so flags 4 becomes 5 before conversion.
        int updateChangedFlags = J7.d_2.z(this.flags | 1);
        PremiumSheetsKt.eliteSheetContent(this.navigator, this.title, this.extra, composer, updateChangedFlags);
        return m9.v_2.a;
    }
}
