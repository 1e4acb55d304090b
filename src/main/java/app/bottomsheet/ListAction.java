/*
 * Wraps a list of options as a two-argument composable callback that redraws
 * BottomSheetKtKt.OptionColumn with the stored list and the composer it is given.
 */
package app.bottomsheet;

import java.util.List;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ListAction implements Function2 {
    public final List kind;
    public final int target;

    public ListAction(int target, List kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        Composer composer = (Composer) o1;
        ((Integer) o2).intValue();
        // ORing 1 sets bit 0 of the changed flags before they are updated: target 4 becomes 5,
        // while an odd target is unchanged.
        int c0 = RecomposeScopeImplKt.updateChangedFlags(target | 1);
        List options = this.kind;
        BottomSheetKtKt.OptionColumn(options, composer, c0);
        return Unit.INSTANCE;
    }
}
