/*
 * Graphics-layer block built by LayoutOffsetLambda that passes the scale captured at construction
 * to the layer scope.
 */
package ads.screen;

import androidx.compose.ui.graphics.GraphicsLayerScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PlaceWithLayerLambda implements Function1 {
    public final float scale;

    public PlaceWithLayerLambda(float scale) {
        this.scale = scale;
    }

    @Override
    public final Object invoke(Object obj) {
        GraphicsLayerScope layerScope = (GraphicsLayerScope) obj;
        Intrinsics.f("$this$placeWithLayer", layerScope);
        layerScope.N0(B2.a_2.c(0.0f, 0.0f));
        float scale = this.scale;
        // The same scale is passed to both h and f, so a scale of 2 reaches each call as 2.
        layerScope.h(scale);
        layerScope.f(scale);
        return Unit.INSTANCE;
    }
}
