/*
 * Variant 0 calls playNext on the shared player view model, and any other variant does nothing and
 * returns Unit.
 */
package app.mantra.player;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class MantraStopAction implements Function0 {
    public final int variant;

    public MantraStopAction(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                MantraPlayerViewModel.instance.playNext();
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
