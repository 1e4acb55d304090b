/*
 * Placement block for a custom layout. It places one measured Placeable at the top-left corner and
 * hands it a PlaceWithLayerLambda carrying the captured scale.
 */
package ads.screen;

import androidx.compose.ui.layout.Placeable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class LayoutOffsetLambda implements Function1 {
    public final Placeable placeable;
    public final float scale;

    public LayoutOffsetLambda(Placeable placeable, float scale) {
        this.placeable = placeable;
        this.scale = scale;
    }

    @Override
    public final Object invoke(Object obj) {
        Placeable.PlacementScope placementScope = (Placeable.PlacementScope) obj;
        Intrinsics.f("$this$layout", placementScope);
        PlaceWithLayerLambda placeWithLayerLambda = new PlaceWithLayerLambda(this.scale);
        // The offset is 0,0 on every call, and scale reaches the layer block unchanged.
        Placeable.PlacementScope.k(placementScope, this.placeable, 0, 0, placeWithLayerLambda, 4);
        return Unit.INSTANCE;
    }
}
