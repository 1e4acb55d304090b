/*
 * Replays one LanguageSelection call with the stored arguments whenever it is invoked with a
 * Composer. The Integer argument is only checked for null.
 */
package app.main.screen;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;

/**
 * Holds every argument of LanguageSelection so the call can be repeated with identical
 * values.
 */
public final class FlagArgsAction implements Function2 {
    public final String tag;
    public final boolean enabled;
    public final boolean visible;
    public final Function2 content;
    /**
     * Changed-flag bits. invoke always sets bit 0 before passing them on, so 6 becomes 7 and 7
     * stays 7.
     */
    public final int flags;
    /**
     * Passed unchanged as the last argument of LanguageSelection.
     */
    public final int mode;

    public FlagArgsAction(String str, boolean z, boolean z2, Function2 function2, int i, int i2) {
        this.tag = str;
        this.enabled = z;
        this.visible = z2;
        this.content = function2;
        this.flags = i;
        this.mode = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        LanguageSelectionKt.LanguageSelection(this.tag, this.enabled, this.visible, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.mode);
        return Unit.INSTANCE;
    }
}
