/*
 * Keeps a navigator and title, and runs PremiumSheetsKt.vipPlusSheetContent again with them and
 * the given Composer whenever it is invoked.
 */
package app.vip;

import app.bottomsheet.UserScreen;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class VipPlusSheet implements Function2 {
    public final UserScreen navigator;
    public final String title;
    public final int flags;

    public VipPlusSheet(UserScreen navigator, String title, int flags) {
        this.navigator = navigator;
        this.title = title;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 of flags is forced on before updateChangedFlags, so 2 becomes 3. The second invoke
        // argument is only unboxed, and a non-Integer value fails the cast.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        PremiumSheetsKt.vipPlusSheetContent(this.navigator, this.title, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
