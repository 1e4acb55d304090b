/*
 * Zero-argument action that calls the wrapped Function0 once and returns Unit.INSTANCE; all three
 * selector branches do exactly the same thing.
 */
package ads.screen;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class RepeatAction implements Function0 {
    public final int selector;
    public final Function0 action;

    /**
     * A null delegate makes invoke fail with NullPointerException.
     */
    public RepeatAction(int nargs, Function0 delegate) {
        selector = nargs;
        action = delegate;
    }

    @Override
    public final Object invoke() {
        switch(selector) {
            case 0: 
                action.invoke();
                return Unit.INSTANCE;
            case 1: 
                action.invoke();
                return Unit.INSTANCE;
            default: 
                action.invoke();
                return Unit.INSTANCE;
        }
    }
}
