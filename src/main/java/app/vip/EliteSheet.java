/*
 * Captures the navigator, title and PremiumExtra for PremiumSheetsKt.eliteSheetContent and repeats
 * that composable call each time it is invoked with a Composer.
 */
package app.vip;

import app.bottomsheet.UserScreen;

import com.dalriza.sanatan.data.PremiumExtra;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class EliteSheet implements Function2 {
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
    public final Object invoke(Object obj, Object obj2) {
        // Only the Composer argument matters. The second argument is cast to Integer and unboxed,
        // then discarded, so a null there throws before any composable runs.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        PremiumSheetsKt.eliteSheetContent(this.navigator, this.title, this.extra, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
