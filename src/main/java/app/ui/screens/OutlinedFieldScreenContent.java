/*
 * Recomposition entry for `OutlinedAdSkipButtonContent`. It stores every argument of one call and
 * replays them when Compose invokes it with a `Composer`. The saved `changed` bits are ORed with 1
 * before `updateChangedFlags`, so the low bit is always set on replay, while `flags` passes
 * through unchanged.
 */
package app.ui.screens;

import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class OutlinedFieldScreenContent implements Function2 {
    public final String label;
    public final Modifier modifier;
    public final boolean enabled;
    public final Integer trailingIcon;
    public final boolean readOnly;
    public final ButtonStyle colors;
    public final Function0 onClick;
    /**
     * Change bits from the original call; for example a stored 2 becomes 3 after `changed | 1` in
     * `invoke`.
     */
    public final int changed;
    /**
     * Sent unchanged as the last argument of `OutlinedAdSkipButtonContent` on every replay.
     */
    public final int flags;

    public OutlinedFieldScreenContent(String label, Modifier modifier, boolean enabled, Integer trailingIcon, boolean readOnly,
                                      ButtonStyle colors, Function0 onClick, int changed, int flags) {
        this.label = label;
        this.modifier = modifier;
        this.enabled = enabled;
        this.trailingIcon = trailingIcon;
        this.readOnly = readOnly;
        this.colors = colors;
        this.onClick = onClick;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        ((Number) changedObj).intValue();
        AdSkipButton.OutlinedAdSkipButtonContent(this.label, this.modifier, this.enabled,
                this.trailingIcon, this.readOnly, this.colors, this.onClick, (Composer) composerObj,
                RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.flags);
        return Unit.INSTANCE;
    }
}
