/*
 * Recomposition entry that replays one `DText` call with the title, `AppColors`, modifier, long
 * value, two ints and three Boolean flags captured at construction. When Compose invokes it with a
 * `Composer`, the stored `changed` bits are ORed with 1 before `updateChangedFlags`, and `flags`
 * is passed on unchanged as the final argument.
 */
package app.ui.screens;

import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class ScrollingContent implements Function2 {
    public final String title;
    public final AppColors state;
    public final Modifier modifier;
    public final long duration;
    public final int width;
    public final int height;
    public final boolean enabled;
    public final boolean selected;
    public final boolean checked;
    /**
     * Change bits of the original call; `invoke` sends `changed | 1`, so for example 0 becomes 1.
     */
    public final int changed;
    /**
     * Passed unchanged as `DText`'s last argument on every replay.
     */
    public final int flags;

    public ScrollingContent(String title, AppColors appColors, Modifier modifier, long duration, int width, int height, boolean enabled, boolean selected, boolean checked, int changed, int flags) {
        this.title = title;
        this.state = appColors;
        this.modifier = modifier;
        this.duration = duration;
        this.width = width;
        this.height = height;
        this.enabled = enabled;
        this.selected = selected;
        this.checked = checked;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Number) changedObj).intValue();
        DTextKt.DText(this.title, this.state, this.modifier, this.duration, this.width, this.height, this.enabled, this.selected, this.checked, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.flags);
        return Unit.INSTANCE;
    }
}
