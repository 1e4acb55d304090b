/*
 * Replays a composable call on an N0.u0_2 and a LinkedHashMap, using the composer from each
 * invocation. Kind 0 draws KeyedValueFactory.KeyedValues and any other kind draws
 * SectionListKt.SectionList.
 */
package app.bottomsheet;

import java.util.LinkedHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MapAction implements Function2 {
    public final int kind;
    public final N0.u0_2 target;
    public final LinkedHashMap argument;

    /**
     * The last int chooses the branch; target and argument are kept as given and shared by both
     * branches.
     */
    public MapAction(N0.u0_2 target, LinkedHashMap argument, int ints, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        int kind = this.kind;
        N0.i_2 composer = (N0.i_2) o1;
        ((Integer) o2).getClass();
        // Only 0 is special; any nonzero kind, negatives included, draws the section list.
        switch (kind) {
            case 0: {
                N0.u0_2 fav = this.target;
                LinkedHashMap messageIds = this.argument;
                int orientation = J7.d_2.z(1);
                KeyedValueFactory.KeyedValues(fav, messageIds, composer, orientation);
                return Unit.INSTANCE;
            }
            default: {
                N0.u0_2 images = this.target;
                LinkedHashMap urls = this.argument;
                int compressRatio = J7.d_2.z(1);
                SectionListKt.SectionList(images, urls, composer, compressRatio);
                return Unit.INSTANCE;
            }
        }
    }
}
