/*
 * Kind 0 returns Unit. Any other kind returns the current size of the shared item list, read at
 * each call and boxed as an Integer.
 */
package app.ui.screens;

import app.store.SharedItems;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SizeSupplier implements Function0 {
    public final int kind;

    public SizeSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Unit.INSTANCE;
            default:
                return SharedItems.items.size();
        }
    }
}
