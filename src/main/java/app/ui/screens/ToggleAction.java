/*
 * Calls `onChecked` only when `enabled` is false and `checkedChanged` is true. For example,
 * (false, true) fires it, while (true, true) or (false, false) do nothing; every call returns
 * `Unit`.
 */
package app.ui.screens;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ToggleAction implements Function0 {
    public final boolean enabled;
    public final boolean checkedChanged;
    public final Function0 onChecked;

    public ToggleAction(boolean enabled, boolean checkedChanged, Function0 onChecked) {
        this.enabled = enabled;
        this.checkedChanged = checkedChanged;
        this.onChecked = onChecked;
    }

    @Override
    public final Object invoke() {
        if (!this.enabled && this.checkedChanged) {
            this.onChecked.invoke();
        }
        return Unit.INSTANCE;
    }
}
