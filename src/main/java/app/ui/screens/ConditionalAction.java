package app.ui.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConditionalAction implements Function0 {
    final boolean $condition;
    final boolean $invertCondition;
    final Function0 $onAction;

    public ConditionalAction(boolean z, boolean z_2, Function0 voidAction) {
        this.$condition = z;
        this.$invertCondition = z_2;
        this.$onAction = voidAction;
    }

    @Override
    public final Object invoke() {
        // The action runs when condition holds, or, with invertCondition, when it does not.
        if (this.$condition != this.$invertCondition) {
            this.$onAction.invoke();
        }
        return Unit.INSTANCE;
    }
}
