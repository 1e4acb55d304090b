/*
 * Draws a two-layer arc indicator inside a Canvas scope: a full circle as the track, then the
 * progress arc with its own brush and sweep over it. Both layers share one stroke width and inset.
 */
package app.ui.screens;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import kotlin.jvm.functions.Function1;
import androidx.compose.ui.graphics.Brush;

public final class CanvasDrawLambda implements Function1 {
    public final Brush trackShade;
    public final float strokeWidth;
    public final float inset;
    public final Brush progressShade;
    public final float sweep;

    public CanvasDrawLambda(Brush trackShade, float strokeWidth, float inset, Brush progressShade, float sweep) {
        this.trackShade = trackShade;
        this.strokeWidth = strokeWidth;
        this.inset = inset;
        this.progressShade = progressShade;
        this.sweep = sweep;
    }

    @Override
    public final Object invoke(Object obj) {
        DrawScope area = (DrawScope) obj;
        Intrinsics.checkNotNullParameter(area, "$this$Canvas");
        // The track is drawn first with a fixed 360 sweep, so the progress arc drawn next lands on
        // top of it. Both read the scope's current size, so they follow the canvas's size at each
        // draw.
        LoadingIndicatorKt.drawBorderArc(area, this.trackShade, this.strokeWidth, 360.0f, this.inset, area.getSize());
        LoadingIndicatorKt.drawBorderArc(area, this.progressShade, this.strokeWidth, this.sweep, this.inset, area.getSize());
        return Unit.INSTANCE;
    }
}
