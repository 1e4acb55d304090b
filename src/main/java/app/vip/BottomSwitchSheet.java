/*
 * Holds the arguments of one PremiumSheetsKt.bottomSheetSwitch call and, when invoked with a
 * Composer, calls that composable again with the same navigator, title, both switch booleans,
 * adjusted change flags and index.
 */
package app.vip;

import app.bottomsheet.UserScreen;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class BottomSwitchSheet implements Function2 {
    public final UserScreen navigator;
    public final String title;
    public final boolean enabled;
    public final boolean checked;
    public final int padding;
    public final int index;

    public BottomSwitchSheet(UserScreen navigator, String title, boolean enabled, boolean checked, int padding, int index) {
        this.navigator = navigator;
        this.title = title;
        this.enabled = enabled;
        this.checked = checked;
        this.padding = padding;
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 of the stored flags is set before updateChangedFlags, so padding 6 becomes 7. The
        // field named padding carries these flags, and index goes through unchanged as the last
        // argument.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.padding | 1);
        PremiumSheetsKt.bottomSheetSwitch(this.navigator, this.title, this.enabled, this.checked, composer, updateChangedFlags, this.index);
        return Unit.INSTANCE;
    }
}
