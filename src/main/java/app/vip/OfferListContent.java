package app.vip;

import com.dalriza.sanatan.data.PremiumExtra;

import A9.p_2;

import N0.i_2;

public final class OfferListContent implements p_2 {
    public final PremiumExtra extra;
    public final int flags;

    public OfferListContent(PremiumExtra extra, int flags) {
        this.extra = extra;
        this.flags = flags;
    }

    @Override
    public final Object k(Object obj, Object obj2) {
        i_2 composer = (i_2) obj;
        ((Integer) obj2).intValue();
        // Flags with the low bit set, for example 0 becomes 1, go to OfferList.
        int updateChangedFlags = J7.d_2.z(this.flags | 1);
        VipScreenKt.OfferList(this.extra, composer, updateChangedFlags);
        return m9.v_2.a;
    }
}
