/*
 * Re-invokes ProfileEditScreenKt.EditButton with the captured content function and a Composer, as
 * a two-argument callback that can be called again to redraw that button with the same input.
 */
package app.profile;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import kotlin.Unit;

public final class ContentBlockRenderer implements Function2 {
    public final Function0 $content;
    public final int $$changed;

    public ContentBlockRenderer(int changed, Function0 content) {
        this.$content = content;
        this.$$changed = changed;
    }

    @Override // A9.p_2
    public final Object invoke(Object composer, Object num) {
        Composer currentComposer = (Composer) composer;
        ((Integer) num).intValue();
        // The lowest bit of the captured flags is set before updateChangedFlags normalizes them;
        // the Integer argument is unboxed but its value is not used.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        ProfileEditScreenKt.EditButton(this.$content, currentComposer, changedFlags);
        return Unit.INSTANCE;
    }
}
