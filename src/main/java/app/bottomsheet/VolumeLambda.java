package app.bottomsheet;

import compose.Composer;
import core.Unit;
import functions.Function2;
import recompose.ComposerUtils;

/**
 * Recomposition callback that draws VipOverlay.TimedProgressBar for the captured duration.
 */
public final class VolumeLambda implements Function2 {
    public final long duration;

    /**
     * The int argument is ignored, and recomposition always passes flags 1.
     */
    public VolumeLambda(long j, int i) {
        this.duration = j;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int changedFlags = ComposerUtils.updateChangedFlags(1);
        VipOverlay.TimedProgressBar(this.duration, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
