package app.ui.screens;

import functions.VoidAction;
import lang.Unit;

public final class ToggleAction implements VoidAction {
    public final boolean enabled;
    public final boolean checkedChanged;
    public final VoidAction onChecked;

    public ToggleAction(boolean enabled, boolean checkedChanged, VoidAction onChecked) {
        this.enabled = enabled;
        this.checkedChanged = checkedChanged;
        this.onChecked = onChecked;
    }

    @Override
    public final Object invoke() {
        // onChecked runs only when enabled is false and checkedChanged is true. Every other
        // combination does nothing.
        if (!this.enabled && this.checkedChanged) {
            this.onChecked.invoke();
        }
        return Unit.INSTANCE;
    }
}
