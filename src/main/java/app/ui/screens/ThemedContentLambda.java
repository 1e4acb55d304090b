/*
 * Re-invokes the search close icon composable with the captured enabled flag, focus handle and
 * value-change callback whenever it is called with a Composer.
 */
package app.ui.screens;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import androidx.compose.ui.focus.FocusRequester;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

public final class ThemedContentLambda implements Function2 {
    public final boolean enabled;
    public final FocusRequester focusHandle;
    public final Function1 onValueChange;
    public final int changed;

    public ThemedContentLambda(boolean enabled, FocusRequester focusHandle, Function1 onValueChange, int changed) {
        this.enabled = enabled;
        this.focusHandle = focusHandle;
        this.onValueChange = onValueChange;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Sets the lowest bit of the stored mask, so 2 becomes 3. The Int argument is cast to
        // Integer and unboxed, so it must be non-null.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        VoiceTextComponentsKt.SearchCloseIcon(this.enabled, this.focusHandle, this.onValueChange, composer, flags);
        return Unit.INSTANCE;
    }
}
