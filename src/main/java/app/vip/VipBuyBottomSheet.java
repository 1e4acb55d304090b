/*
 * Holds a navigator, PremiumExtra, title and click callback, and repeats the
 * VipScreenKtKt.VipBuyBottom call with them whenever it is called with a Composer.
 */
package app.vip;

import app.bottomsheet.UserScreen;

import com.dalriza.sanatan.data.PremiumExtra;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class VipBuyBottomSheet implements Function2 {
    public final UserScreen navigator;
    public final PremiumExtra extra;
    public final String title;
    public final Function0 onClick;
    public final int flags;

    public VipBuyBottomSheet(UserScreen navigator, PremiumExtra extra, String title, Function0 onClick, int flags) {
        this.navigator = navigator;
        this.extra = extra;
        this.title = title;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The Integer argument is unboxed and discarded, and only the Composer is used. A null
        // there throws NullPointerException before the composable runs.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Setting the low bit turns stored flags 0 into 1 before updateChangedFlags.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        VipScreenKtKt.VipBuyBottom(this.navigator, this.extra, this.title, this.onClick, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
