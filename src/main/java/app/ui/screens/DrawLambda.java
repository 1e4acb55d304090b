package app.ui.screens;

import checks.Intrinsics;
import core.Unit;
import drawhelpers.BrushDrawing;
import drawing.ContentDrawer;
import drawing.DrawArea;
import functions.Function1;
import graphics.DrawCanvas;
import graphics.DrawPaint;
import graphics.DrawPath;
import graphics.LayerOrigin;
import graphics.LayerScope;
import graphics.PaintBrush;
import graphics.PathFactory;
import runtime.State;

public final class DrawLambda implements Function1 {
    public final int kind;
    public final Object target;

    public DrawLambda(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            // Content is drawn first so the brush layer lands on top of it.
            case 0: {
                ContentDrawer drawer = (ContentDrawer) obj;
                Intrinsics.checkNotNullParameter("$this$onDrawWithContent", drawer);
                drawer.drawContent();
                BrushDrawing.drawWithBrush(drawer, (PaintBrush) this.target, 0L, 0L, 0.0f, null, 62);
                return Unit.INSTANCE;
            }
            case 1: {
                DrawArea area = (DrawArea) obj;
                Intrinsics.checkNotNullParameter("$this$Canvas", area);
                DrawCanvas canvas = area.getDrawContext().getCanvas();
                // Fills a right triangle along the bottom and right edges. For a 100 by 40 area
                // the corners are (0, 40), (100, 40) and (100, 0).
                DrawPath path = PathFactory.create();
                // The packed size holds the width in the high 32 bits and the height in the low 32 bits.
                path.moveTo(0.0f, Float.intBitsToFloat((int) (area.getSize() & 0xffffffffL)));
                path.lineTo(Float.intBitsToFloat((int) (area.getSize() >> 32)), Float.intBitsToFloat((int) (0xffffffffL & area.getSize())));
                path.lineTo(Float.intBitsToFloat((int) (area.getSize() >> 32)), 0.0f);
                path.close();
                canvas.drawPath(path, (DrawPaint) this.target);
                return Unit.INSTANCE;
            }
            default: {
                LayerScope layer = (LayerScope) obj;
                Intrinsics.checkNotNullParameter("$this$graphicsLayer", layer);
                State state = (State) this.target;
                // Both axes take the same state value, so the scale stays uniform. The value must
                // be a Number.
                layer.setScaleX(((Number) state.getValue()).floatValue());
                layer.setScaleY(((Number) state.getValue()).floatValue());
                layer.setTransformOrigin(LayerOrigin.DEFAULT);
                return Unit.INSTANCE;
            }
        }
    }
}
