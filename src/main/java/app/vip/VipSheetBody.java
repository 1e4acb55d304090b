/*
 * Stores the navigator, title, PremiumExtra, an enabled flag and a one-argument click callback.
 * Each time it is invoked, it calls PremiumSheetsKt.vipSheetContent with them and the Composer.
 */
package app.vip;

import app.bottomsheet.UserScreen;

import com.dalriza.sanatan.data.PremiumExtra;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class VipSheetBody implements Function2 {
    public final UserScreen navigator;
    public final String title;
    public final PremiumExtra extra;
    public final boolean enabled;
    /**
     * onClick takes one argument and is only forwarded to vipSheetContent; this class never calls
     * it.
     */
    public final Function1 onClick;
    public final int flags;

    public VipSheetBody(UserScreen navigator, String title, PremiumExtra extra, boolean enabled, Function1 onClick, int flags) {
        this.navigator = navigator;
        this.title = title;
        this.extra = extra;
        this.enabled = enabled;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The low bit of flags is set before updateChangedFlags, so 12 becomes 13. The Integer
        // argument is unboxed, but its value plays no part.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        PremiumSheetsKt.vipSheetContent(this.navigator, this.title, this.extra, this.enabled, this.onClick, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
