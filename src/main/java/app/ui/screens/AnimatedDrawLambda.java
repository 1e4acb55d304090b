/*
 * Holds every argument of a progress-arc composable and calls drawProgressArc again with them when
 * invoked with a Composer. The second invoke argument is unboxed and then discarded, so it must be
 * a non-null Number.
 */
package app.ui.screens;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.runtime.Composer;

public final class AnimatedDrawLambda implements Function2 {
    public final float size;
    public final float strokeWidth;
    public final Brush trackShade;
    public final Brush progressShade;
    public final float sweep;
    public final float rotation;
    public final int changed;
    public final int defaults;

    public AnimatedDrawLambda(float size, float strokeWidth, Brush trackShade, Brush progressShade, float sweep, float rotation, int changed, int defaults) {
        this.size = size;
        this.strokeWidth = strokeWidth;
        this.trackShade = trackShade;
        this.progressShade = progressShade;
        this.sweep = sweep;
        this.rotation = rotation;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Only changed gets its lowest bit forced, so 6 becomes 7 and 0 becomes 1. defaults is
        // passed through unmodified.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        float rotation = this.rotation;
        int defaults = this.defaults;
        LoadingIndicatorKtKt.drawProgressArc(this.size, this.strokeWidth, this.trackShade, this.progressShade, this.sweep, rotation, composer, flags, defaults);
        return Unit.INSTANCE;
    }
}
