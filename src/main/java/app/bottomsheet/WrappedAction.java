/*
 * Forwards each invoke to a single stored Function0. Whatever the action returns is dropped and
 * Unit.INSTANCE is returned in its place.
 */
package app.bottomsheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Every switchingField value takes the same path: run the wrapped action once and return Unit.INSTANCE.
 * The index does not change behaviour.
 */
public final class WrappedAction implements Function0 {
    /**
     * This field is not null-checked, so a null action throws NullPointerException on the first
     * invoke, not at construction.
     */
    public final Function0 action;
    public final int switchingField;

    public WrappedAction(int switchingField, Function0 action) {
        this.switchingField = switchingField;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // Values 0 to 3 and any other value, such as 9, all end in the same call, and any
        // exception from the action propagates unchanged.
        switch (this.switchingField) {
            case 0:
                Function0 voidAction = this.action;
                voidAction.invoke();
                return Unit.INSTANCE;
            case 1:
                Function0 voidAction2 = this.action;
                voidAction2.invoke();
                return Unit.INSTANCE;
            case 2:
                Function0 voidAction3 = this.action;
                voidAction3.invoke();
                return Unit.INSTANCE;
            case 3:
                Function0 voidAction4 = this.action;
                voidAction4.invoke();
                return Unit.INSTANCE;
            default:
                Function0 voidAction5 = this.action;
                voidAction5.invoke();
                return Unit.INSTANCE;
        }
    }
}
