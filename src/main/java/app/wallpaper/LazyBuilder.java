/*
 * Turns one Function1 into one of four bodies, chosen by kind, with first and second cast to the
 * types that kind expects. Kinds 0 and 1 add one lazy item per list element to a row or column.
 * Kind 2 applies pan and zoom from two states to a graphics layer. Every other kind returns an
 * ObserverDisposable. A mismatch between kind and argument types only shows as a
 * ClassCastException when invoke runs, not at construction.
 */
package app.wallpaper;

import intrinsics.Intrinsics;

import functions.Function1;

import lazylist.ListScope;
import lazylist.ListScopes;

import composable.ComposableLambda;

import runtime.DisposableScope;
import runtime.MutableState;
import runtime.State;

import graphics.LayerScope;

import geometry.PackedOffset;

import effects.ObserverDisposable;
import effects.ObserverEntry;

import transform.TransformOrigins;

import app.camera.ui.ImageCropperKt;

import app.mantra.player.MantraItemsLambda;
import app.mantra.player.MantraListScreen;

import core.Unit;

import java.util.List;

public final class LazyBuilder implements Function1 {
    /**
     * Picks the branch in invoke; any value other than 0, 1 or 2 falls to the default branch.
     */
    public final int kind;

    /**
     * Holds a List for kind 0, a MutableState holding a List for kind 1, an offset state for kind
     * 2 and a State otherwise; second likewise changes type per kind.
     */
    public final Object first;
    public final Object second;

    public LazyBuilder(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                ListScope lazyList = (ListScope) obj;

                Intrinsics.checkNotNullParameter("$this$LazyRow", lazyList);

                // The item count is taken from the list at this call, and PostGridItem gets the
                // same list, so each index it renders is inside the counted range.
                final List list = (List) this.first;
                int size = list.size();

                GodProfileKt.PostGridItem postGridItem
                        = new GodProfileKt.PostGridItem(list, (GodProfileScreen) second);

                // No key function is passed here, unlike the keyed calls in LazyListBuilder.
                ListScopes.items(lazyList, size, null,
                        new ComposableLambda(-1812193625, true, postGridItem),
                        6);

                return Unit.INSTANCE;
            }
            case 1: {
                ListScope lazyList = (ListScope) obj;
                Intrinsics.checkNotNullParameter("$this$LazyColumn", lazyList);
                MutableState mutableState = null;

                // The state itself, not its value, goes to MantraItemsLambda, so items read the
                // list through the state while the count comes from its value here.
                mutableState = (MutableState) first;

                int size = ((List) mutableState.getValue()).size();
                MantraItemsLambda mantra_item = new MantraItemsLambda((MantraListScreen) second, mutableState);

                ListScopes.items(lazyList, size, null,
                        new ComposableLambda(1713651644, true, mantra_item),
                        6);

                return Unit.INSTANCE;
            }
            case 2: {
                LayerScope graphicsLayer = (LayerScope) obj;
                Intrinsics.checkNotNullParameter("$this$graphicsLayer", graphicsLayer);

                State state = (MutableState) first;
                // the offset packs x in the high 32 bits and y in the low 32 bits
                graphicsLayer.setTranslationX(Float.intBitsToFloat(
                        (int) (((PackedOffset) state.getValue()).packedValue
                            >> 0x20)));
                graphicsLayer.setTranslationY(Float.intBitsToFloat(
                        (int) (((PackedOffset) state.getValue()).packedValue
                            & 0xFFFFFFFFL)));

                // Both scale axes come from this one zoom state: X through
                // ImageCropperKt.getZoomValue and Y from the stored number directly.
                MutableState state2 = (MutableState) second;
                graphicsLayer.setScaleX(ImageCropperKt.getZoomValue(state2));
                graphicsLayer.setScaleY(((Number) state2.getValue()).floatValue());

                long l;
                // An origin of 0.5, 0.5 is the layer's centre, so the zoom grows around the middle
                // of the image instead of its top-left corner.
                l = TransformOrigins.create(0.5f, 0.5f);
                graphicsLayer.setTransformOrigin(l);

                return Unit.INSTANCE;
            }
            default: {
                DisposableScope disposableScope = (DisposableScope) obj;
                // The disposable returned to the effect is built from the observed state and its
                // observer entry.
                return new ObserverDisposable((State) first, (ObserverEntry) second);
            }
        }
    }
}
