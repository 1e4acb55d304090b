package app.ui.screens;

import composeutil.ComposerUtils;
import core.Unit;
import focus.FocusHandle;
import functions.Function1;
import functions.Function2;
import runtime.Composer;

/**
 * Holds the arguments of VoiceTextComponents.ThemedContent and renders it with the composer it is
 * given.
 */
public final class ThemedContentLambda implements Function2 {
    public final boolean enabled;
    public final FocusHandle focusHandle;
    public final Function1 onValueChange;
    public final int changed;

    public ThemedContentLambda(boolean enabled, FocusHandle focusHandle, Function1 onValueChange, int changed) {
        this.enabled = enabled;
        this.focusHandle = focusHandle;
        this.onValueChange = onValueChange;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is always set, so changed 0 becomes 1 before the update.
        int flags = ComposerUtils.updateChangedFlags(this.changed | 1);
        VoiceTextComponents.ThemedContent(this.enabled, this.focusHandle, this.onValueChange, composer, flags);
        return Unit.INSTANCE;
    }
}
