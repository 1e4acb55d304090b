package app.ui.screens;

import core.Unit;
import functions.VoidAction;

/**
 * Does nothing when run and always returns Unit.INSTANCE.
 */
public final class NoOpAction implements VoidAction {
    @Override
    public final Object run() {
        return Unit.INSTANCE;
    }
}
