package app.ui.screens;

import kotlin.Unit;
import androidx.compose.ui.focus.FocusRequester;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import androidx.compose.ui.platform.SoftwareKeyboardController;

/**
 * Clears the text by passing an empty string to the input callback, frees the field's focus
 * (Compose 1.7's FocusRequester has freeFocus, no clearFocus), then hides the keyboard.
 */
public final class ResetAction implements Function0<Unit> {
    final Function1 $updateInput;
    final FocusRequester $state;
    final SoftwareKeyboardController $subscription;

    public ResetAction(Function1 function1, FocusRequester focusHandle, SoftwareKeyboardController keyboardController) {
        this.$updateInput = function1;
        this.$state = focusHandle;
        this.$subscription = keyboardController;
    }

    @Override
    public final Unit invoke() {
        this.$updateInput.invoke("");
        this.$state.freeFocus();
        SoftwareKeyboardController subscription = this.$subscription;
        // The keyboard controller may be null, and then only the text and focus are reset.
        if (subscription != null) {
            subscription.hide();
        }
        return Unit.INSTANCE;
    }
}
