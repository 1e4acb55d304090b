/*
 * Restart callback that re-invokes SectionListKt.ScreenSection with the label, selected item, item
 * list and enabled flag captured when the scope was recorded.
 */
package app.bottomsheet;

import app.ui.screens.SelectableItem;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import java.util.List;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class PlayerSetupLambda implements Function2 {
    public final String label;
    public final SelectableItem item;
    public final List items;
    public final boolean enabled;
    public final int changed;
    public final int defaults;

    public PlayerSetupLambda(String str, SelectableItem selectableItem, List list, boolean z, int i, int i2) {
        this.label = str;
        this.item = selectableItem;
        this.items = list;
        this.enabled = z;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Only the changed flags get the low bit and pass through updateChangedFlags. The defaults
        // mask is forwarded as captured, after the composer and the changed flags, matching
        // ScreenSection's parameter order.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        boolean z = this.enabled;
        int i = this.defaults;
        String str = this.label;
        SelectableItem selectableItem = this.item;
        List list = this.items;
        SectionListKt.ScreenSection(str, selectableItem, list, z, composer, changedFlags, i);
        return Unit.INSTANCE;
    }
}
