package app.bottomsheet;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Recomposition callback that draws CompleteRow, the VIP overlay's timed progress bar, for the captured duration.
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
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        UserScreenKt.CompleteRow(this.duration, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
