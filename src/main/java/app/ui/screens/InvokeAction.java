package app.ui.screens;

import core.Unit;
import functions.VoidAction;

public final class InvokeAction implements VoidAction {
    public final int kind;
    public final VoidAction action;

    public InvokeAction(int kind, VoidAction action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final Object run() {
        // Every kind behaves the same: the wrapped action runs once and Unit.INSTANCE is returned.
        switch (this.kind) {
            case 0:
                this.action.run();
                return Unit.INSTANCE;
            case 1:
                this.action.run();
                return Unit.INSTANCE;
            default:
                this.action.run();
                return Unit.INSTANCE;
        }
    }
}
