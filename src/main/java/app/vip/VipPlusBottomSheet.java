/*
 * Stores the navigator, VIPPlusExtra, title and click callback for VipPlusKtKt.VipPlusBottom, and
 * calls it again with them each time it is invoked with a Composer.
 */
package app.vip;

import app.bottomsheet.UserScreen;

import com.dalriza.sanatan.data.VIPPlusExtra;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class VipPlusBottomSheet implements Function2 {
    public final UserScreen navigator;
    public final VIPPlusExtra extra;
    public final String title;
    public final Function0 onClick;
    public final int flags;

    public VipPlusBottomSheet(UserScreen navigator, VIPPlusExtra extra, String title, Function0 onClick, int flags) {
        this.navigator = navigator;
        this.extra = extra;
        this.title = title;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The stored flags have bit 0 set before updateChangedFlags, so 3 stays 3 and 4 becomes 5.
        // The Integer argument's value is never used.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        // onClick is only forwarded, and this wrapper never calls it itself.
        VipPlusKtKt.VipPlusBottom(this.navigator, this.extra, this.title, this.onClick, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
