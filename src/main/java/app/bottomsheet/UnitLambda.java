package app.bottomsheet;

import core.Unit;
import functions.VoidAction;

/**
 * No-op action that always returns Unit.
 */
public final class UnitLambda implements VoidAction {
    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
