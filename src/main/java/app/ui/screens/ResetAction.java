package app.ui.screens;

import core.Unit;
import focus.FocusHandle;
import functions.Function1;
import functions.VoidAction;
import platform.KeyboardController;

/**
 * Clears the text by passing an empty string to the input callback, drops focus, then hides the
 * keyboard.
 */
public final class ResetAction implements VoidAction {
    final Function1 $updateInput;
    final FocusHandle $state;
    final KeyboardController $subscription;

    public ResetAction(Function1 function1, FocusHandle focusHandle, KeyboardController keyboardController) {
        this.$updateInput = function1;
        this.$state = focusHandle;
        this.$subscription = keyboardController;
    }

    @Override
    public final Object run() {
        this.$updateInput.invoke("");
        this.$state.clearFocus();
        KeyboardController subscription = this.$subscription;
        // The keyboard controller may be null, and then only the text and focus are reset.
        if (subscription != null) {
            subscription.hide();
        }
        return Unit.INSTANCE;
    }
}
