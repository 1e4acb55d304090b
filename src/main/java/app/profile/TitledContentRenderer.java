/*
 * Re-invokes NameAvatar.drawNameAvatar with the captured string and a Composer, as a callback that
 * can be called again to redraw the avatar with the same input.
 */
package app.profile;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;

public final class TitledContentRenderer implements Function2 {
    public final String $fallbackAvatarIcon;
    public final int $$changed;

    public TitledContentRenderer(String str, int changed) {
        this.$fallbackAvatarIcon = str;
        this.$$changed = changed;
    }

    @Override // A9.p_2
    public final Object invoke(Object composer, Object num) {
        Composer currentComposer = (Composer) composer;
        ((Integer) num).intValue();
        // The lowest bit of the captured flags is set before normalizing; the Integer argument is
        // unboxed but not used.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        NameAvatar.INSTANCE.drawNameAvatar(this.$fallbackAvatarIcon, currentComposer, changedFlags);
        return Unit.INSTANCE;
    }
}
