/*
 * Variant 0 stops playback through the shared player view model and returns Unit. Any other
 * variant has no effect and returns Boolean.TRUE instead, so callers get a different result type.
 */
package app.mantra.player;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class PlayerStateAction implements Function0 {
    public final int variant;

    public PlayerStateAction(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                MantraPlayerViewModel.instance.stopPlayback();
                return Unit.INSTANCE;
            default:
                return Boolean.TRUE;
        }
    }
}
