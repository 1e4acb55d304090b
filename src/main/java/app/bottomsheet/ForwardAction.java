/*
 * Forwards each invoke to one stored Function0, so the callback can be passed where a Kotlin
 * no-argument function is expected.
 */
package app.bottomsheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Both switchingField branches do the same thing: run callback once and return Unit.INSTANCE.
 */
public final class ForwardAction implements Function0 {
    /**
     * This field is not null-checked, so a null callback throws NullPointerException on the first
     * invoke, not at construction.
     */
    public final Function0 callback;
    public final int switchingField;

    public ForwardAction(int switchingField, Function0 callback) {
        this.switchingField = switchingField;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.switchingField) {
            case 0:
                Function0 voidAction = this.callback;
                // Whatever the callback returns is dropped and Unit.INSTANCE is returned in its
                // place, while any exception from the callback propagates.
                voidAction.invoke();
                return Unit.INSTANCE;
            default:
                Function0 voidAction2 = this.callback;
                voidAction2.invoke();
                return Unit.INSTANCE;
        }
    }
}
