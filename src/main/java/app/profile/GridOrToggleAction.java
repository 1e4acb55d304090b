/*
 * One-argument callback over a shared state holder, whose behaviour depends on the id. Id 0 fills
 * a lazy vertical grid with one cell per GridOption.ITEMS entry, each cell drawn by ItemRowContent
 * reading that state. Any other id stores the received Boolean into the same state.
 */
package app.profile;

import A9.l_2;
import D0.I_2;
import N0.l0_2;
import V0.b_2;
import B9.o_2;
import m9.v_2;

import java.util.List;

public final class GridOrToggleAction implements l_2 {
    public final int $r8$classId;
    public final l0_2 $state$delegate;

    public GridOrToggleAction(l0_2 mutableState, int i) {
        this.$r8$classId = i;
        this.$state$delegate = mutableState;
    }

    @Override // A9.l_2
    public final Object c(Object obj) {
        switch (this.$r8$classId) {
            case 0:
                I_2 LazyVerticalGrid = (I_2) obj;
                o_2.f("$this$LazyVerticalGrid", LazyVerticalGrid);
                // The list is built once per call and shared by the count and both lambdas, so
                // they all refer to the same entries.
                List items = Z9.b_2.x(GridOption.ITEMS);
                LazyVerticalGrid.c(items.size(), null, new OptionGridKt.IndexValidator(items), new b_2(699646206, true, new OptionGridKt.ItemRowContent(items, this.$state$delegate)));
                break;
            default:
                ((Boolean) obj).booleanValue();
                this.$state$delegate.setValue(obj);
                break;
        }
        return v_2.a;
    }
}
