/*
 * A player button callback chosen by variant. Variant 0 calls playPrevious on the shared view
 * model, 1 does nothing, and any other value calls resume.
 */
package app.mantra.player;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class PlayerControlAction implements Function0 {
    public final int variant;

    public PlayerControlAction(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                MantraPlayerViewModel.instance.playPrevious();
                return Unit.INSTANCE;
            case 1:
                return Unit.INSTANCE;
            default:
                MantraPlayerViewModel.instance.resume();
                return Unit.INSTANCE;
        }
    }
}
