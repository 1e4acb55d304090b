/*
 * Supplies three drawing callbacks chosen by kind, each receiving a different Compose scope. The
 * first draws the content and then paints a brush over it. The second fills a right triangle on
 * the canvas with a captured Paint. The third scales a graphics layer uniformly from a State
 * value. The target field's type must match the kind: Brush, Paint or State respectively.
 */
package app.ui.screens;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import drawhelpers.BrushDrawing;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import kotlin.jvm.functions.Function1;
import androidx.compose.ui.graphics.Canvas;
import androidx.compose.ui.graphics.Paint;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.graphics.TransformOrigin;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.AndroidPath_androidKt;
import androidx.compose.runtime.State;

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
            case 0: {
                ContentDrawScope drawer = (ContentDrawScope) obj;
                Intrinsics.checkNotNullParameter(drawer, "$this$onDrawWithContent");
                // The content is drawn first so that the brush fill lands on top of it.
                drawer.drawContent();
                BrushDrawing.drawWithBrush(drawer, (Brush) this.target, 0L, 0L, 0.0f, null, 62);
                return Unit.INSTANCE;
            }
            case 1: {
                DrawScope area = (DrawScope) obj;
                Intrinsics.checkNotNullParameter(area, "$this$Canvas");
                Canvas canvas = area.getDrawContext().getCanvas();
                // For a 100 by 40 area the corners are (0, 40), (100, 40) and (100, 0). Closing
                // the path joins back to the start, so the fill covers the lower right half.
                Path path = AndroidPath_androidKt.create();
                // The packed size holds the width in the high 32 bits and the height in the low 32 bits.
                path.moveTo(0.0f, Float.intBitsToFloat((int) (area.getSize() & 0xffffffffL)));
                path.lineTo(Float.intBitsToFloat((int) (area.getSize() >> 32)), Float.intBitsToFloat((int) (0xffffffffL & area.getSize())));
                path.lineTo(Float.intBitsToFloat((int) (area.getSize() >> 32)), 0.0f);
                path.close();
                canvas.drawPath(path, (Paint) this.target);
                return Unit.INSTANCE;
            }
            default: {
                GraphicsLayerScope layer = (GraphicsLayerScope) obj;
                Intrinsics.checkNotNullParameter(layer, "$this$graphicsLayer");
                State state = (State) this.target;
                // The State is read on each call, so the scale tracks its current value. A value
                // of 0.5 halves both width and height.
                layer.setScaleX(((Number) state.getValue()).floatValue());
                layer.setScaleY(((Number) state.getValue()).floatValue());
                layer.setTransformOrigin(TransformOrigin.DEFAULT);
                return Unit.INSTANCE;
            }
        }
    }
}
