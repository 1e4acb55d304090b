package app.ui.screens;

import core.Unit;
import functions.VoidAction;

public final class ConditionalAction implements VoidAction {
    final boolean $condition;
    final boolean $invertCondition;
    final VoidAction $onAction;

    public ConditionalAction(boolean z, boolean z_2, VoidAction voidAction) {
        this.$condition = z;
        this.$invertCondition = z_2;
        this.$onAction = voidAction;
    }

    @Override
    public final Object run() {
        // The action runs only when condition is false and invertCondition is true; the other
        // three combinations do nothing.
        if (!this.$condition && this.$invertCondition) {
            this.$onAction.run();
        }
        return Unit.INSTANCE;
    }
}
