package app.main.screen;

import functions.VoidAction;
import unit.Unit;

/**
 * Runs the wrapped action once and returns Unit, dropping its result. Both branches behave alike,
 * whatever the variant.
 */
public final class ActionWrapperAlt implements VoidAction {
    public final int variant;
    public final VoidAction action;

    public ActionWrapperAlt(int i, VoidAction voidAction) {
        this.variant = i;
        this.action = voidAction;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.action.invoke();
                return Unit.INSTANCE;
            default:
                this.action.invoke();
                return Unit.INSTANCE;
        }
    }
}
