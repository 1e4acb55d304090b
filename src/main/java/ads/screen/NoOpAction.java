/*
 * Zero-argument action that does nothing: whatever selector it holds, invoke returns Unit.INSTANCE
 * with no side effects.
 */
package ads.screen;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class NoOpAction implements Function0 {
    public final int selector;

    /**
     * nargs is stored but never changes the result.
     */
    public NoOpAction(int nargs) {
        selector = nargs;
    }

    @Override
    public final Object invoke() {
        switch(selector) {
            case 0: 
                return Unit.INSTANCE;
            case 1: 
                return Unit.INSTANCE;
            default: 
                return Unit.INSTANCE;
        }
    }
}
