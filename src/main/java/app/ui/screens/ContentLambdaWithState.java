/*
 * Re-invokes SearchIcon for the captured item with the given Composer, forcing the lowest bit of
 * the stored changed mask, so 0 becomes 1 and 4 becomes 5. The Int argument is cast to Integer and
 * unboxed, so it must be a non-null Integer.
 */
package app.ui.screens;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

public final class ContentLambdaWithState implements Function2 {
    public final SelectableItem item;
    public final int changed;

    public ContentLambdaWithState(SelectableItem item, int changed) {
        this.item = item;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        SearchIconsKt.SearchIcon(this.item, composer, flags);
        return Unit.INSTANCE;
    }
}
