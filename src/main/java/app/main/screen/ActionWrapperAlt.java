/*
 * Holds a no-argument action as a Function0. invoke runs that action exactly once and hands back
 * Unit, whatever the variant.
 */
package app.main.screen;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;


public final class ActionWrapperAlt implements Function0 {
    public final int variant;
    public final Function0 action;

    public ActionWrapperAlt(int i, Function0 voidAction) {
        this.variant = i;
        // Stored as given; a null action only fails when invoke calls it.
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
