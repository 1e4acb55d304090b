/*
 * Keeps a PremiumExtra and its change flags, so invoking it with a Composer runs
 * VipScreenKtKt.OfferList again with that same data.
 */
package app.vip;

import com.dalriza.sanatan.data.PremiumExtra;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class OfferListContent implements Function2 {
    public final PremiumExtra extra;
    public final int flags;

    public OfferListContent(PremiumExtra extra, int flags) {
        this.extra = extra;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // OR-ing with 1 sets the low bit before updateChangedFlags, so flags 0 pass in as 1 and
        // flags 4 as 5.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        VipScreenKtKt.OfferList(this.extra, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
