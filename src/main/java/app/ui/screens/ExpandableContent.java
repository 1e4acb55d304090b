/*
 * Composable content that redraws `PermissionDeniedContent` with the title, expanded flag and
 * toggle callback captured at construction. Compose calls `invoke` with a `Composer` and change
 * bits. The flags sent on come from `updateChangedFlags(1)`, so every redraw gets the same value.
 */
package app.ui.screens;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class ExpandableContent implements Function2 {
    public final String title;
    public final boolean expanded;
    public final Function0 onToggle;

    /**
     * The trailing int is accepted to match the caller's call shape; only the first three
     * arguments are stored.
     */
    public ExpandableContent(String title, boolean expanded, Function0 onToggle, int changed) {
        this.title = title;
        this.expanded = expanded;
        this.onToggle = onToggle;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        ((Number) changedObj).intValue();
        PermissionDialogsKt.PermissionDeniedContent(this.title, this.expanded, this.onToggle, (Composer) composerObj, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
