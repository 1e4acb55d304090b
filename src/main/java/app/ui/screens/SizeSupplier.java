package app.ui.screens;

import app.store.SharedItems;
import core.Unit;
import functions.VoidAction;

public final class SizeSupplier implements VoidAction {
    public final int kind;

    public SizeSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object run() {
        // Kind 0 returns Unit.INSTANCE. Any other kind returns the size of SharedItems.items, read
        // at each run.
        switch (this.kind) {
            case 0:
                return Unit.INSTANCE;
            default:
                return SharedItems.items.size();
        }
    }
}
