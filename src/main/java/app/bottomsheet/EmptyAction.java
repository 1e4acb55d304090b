package app.bottomsheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A no-op action. Calling invoke() has no effect and always returns Unit.INSTANCE.
 */
public final class EmptyAction implements Function0 {
    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
