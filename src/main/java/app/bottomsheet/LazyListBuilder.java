/*
 * Packs three captured objects and an index into a one-argument function with three behaviours.
 * Index 0 adds a float delta to a float state, and while the sum stays positive it stores a new
 * W1.f_2 in a second state. Index 1 fills a LazyColumn with one follower item per list element.
 * Any other index fills a LazyRow with category chips drawn from a list.
 */
package app.bottomsheet;

import app.wallpaper.GodProfileKt.FollowerListItem;
import app.wallpaper.GodProfileKt.ListIndexKey;
import app.wallpaper.GodProfileScreen;
import app.chat.media.ChatMediaKt.CategoryChipRenderer;

import java.util.ArrayList;
import java.util.List;

public final class LazyListBuilder implements A9.l_2 {
    /**
     * The meaning of this field depends on switchingField: a W1.c_2 for index 0, an ArrayList for
     * index 1, and a List otherwise.
     */
    public final Object element;
    public final Object element2;
    public final Object element3;
    public final int switchingField;

    public LazyListBuilder(Object element, Object element2, Object element3, int switchingField) {
        this.switchingField = switchingField;
        this.element = element;
        this.element2 = element2;
        this.element3 = element3;
    }

    @Override
    public final Object c(Object obj) {
        switch (this.switchingField) {
            case 0:
                float delta = ((Number) obj).floatValue();
                N0.i0_2 floatState = (N0.i0_2) this.element2;
                floatState.g(floatState.j() + delta);
                // The state adds up every delta. For example, 10 followed by -15 leaves -5, and
                // while the sum is at or below zero, element3 keeps its previous value.
                if (floatState.j() > 0.0f) {
                    ((N0.l0_2) this.element3).setValue(new W1.f_2(((W1.c_2) this.element).m0(floatState.j())));
                }
                return m9.v_2.a;
            case 1:
                C0.G_2 lazyListScope = (C0.G_2) obj;
                B9.o_2.f("$this$LazyColumn", lazyListScope);
                // The item count, the ListIndexKey and the item content below all read this same
                // result of n9.t_2.c0.
                List list = n9.t_2.c0((ArrayList) this.element);
                int size = list.size();
                FollowerListItem followerListItem = new FollowerListItem(list, (GodProfileScreen) this.element2, (N0.l0_2) this.element3);
                lazyListScope.a(size, null, new ListIndexKey(list), new V0.b_2(-632812321, true, followerListItem));
                return m9.v_2.a;
            default:
                C0.G_2 lazyListScope2 = (C0.G_2) obj;
                B9.o_2.f("$this$LazyRow", lazyListScope2);
                List list2 = (List) this.element;
                int size2 = list2.size();
                CategoryChipRenderer categoryChipRenderer = new CategoryChipRenderer((L9.C_2) this.element2, (F0.b_2) this.element3, list2);
                // Unlike index 1, the list is used as it arrives, with no c0 call and no
                // ListIndexKey.
                C0.E_2.g(lazyListScope2, size2, null, new V0.b_2(1005913349, true, categoryChipRenderer), 6);
                return m9.v_2.a;
        }
    }
}
