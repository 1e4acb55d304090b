package app.ui.screens;

import checks.Intrinsics;
import core.Unit;
import drawing.DrawArea;
import functions.Function1;
import graphics.Shade;

/**
 * Draws a track arc and a progress arc with the same stroke width and the same inset.
 */
public final class CanvasDrawLambda implements Function1 {
    public final Shade trackShade;
    public final float strokeWidth;
    public final float inset;
    public final Shade progressShade;
    public final float sweep;

    public CanvasDrawLambda(Shade trackShade, float strokeWidth, float inset, Shade progressShade, float sweep) {
        this.trackShade = trackShade;
        this.strokeWidth = strokeWidth;
        this.inset = inset;
        this.progressShade = progressShade;
        this.sweep = sweep;
    }

    @Override
    public final Object invoke(Object obj) {
        DrawArea area = (DrawArea) obj;
        Intrinsics.checkNotNullParameter("$this$Canvas", area);
        // The track is drawn with a sweep of 360 before the progress arc, so the progress arc is
        // painted over it.
        LoadingIndicatorKt.drawBorderArc(area, this.trackShade, this.strokeWidth, 360.0f, this.inset, area.getSize());
        LoadingIndicatorKt.drawBorderArc(area, this.progressShade, this.strokeWidth, this.sweep, this.inset, area.getSize());
        return Unit.INSTANCE;
    }
}
