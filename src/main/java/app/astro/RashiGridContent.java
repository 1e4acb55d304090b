/*
 * Supplies the body of a LazyVerticalGrid for the rashi screen. invoke registers one grid item per
 * entry of the stored sections list and hands each item's content to a SectionItemLambda, which
 * sees the list, the page extra and the screen model.
 */
package app.astro;

import androidx.compose.foundation.lazy.grid.LazyGridScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import com.dalriza.sanatan.data.RashiPageExtra;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

// Fills the rashi grid with one item per section.
public final class RashiGridContent implements Function1<LazyGridScope, Unit> {
    public final java.util.List sections;
    public final RashiPageExtra extra;
    public final RashiScreenModel state;

    public RashiGridContent(java.util.List sections, RashiPageExtra extra, RashiScreenModel state) {
        this.sections = sections;
        this.extra = extra;
        this.state = state;
    }

    @Override
    public final Unit invoke(LazyGridScope p1) {
        LazyGridScope LazyVerticalGrid = p1;
        Intrinsics.checkNotNullParameter(LazyVerticalGrid, "$this$LazyVerticalGrid");
        java.util.List sectionsList = sections;
        // The count is read once per call, and an empty list registers no items.
        // SectionItemAction, built from index 0 and the list, fills the contentType slot, while
        // key and span stay null.
        int itemCount = sectionsList.size();
        int i = 0;
        SectionItemAction itemAction = new SectionItemAction(i, sectionsList);
        SectionItemLambda itemLambda = new SectionItemLambda(sectionsList, extra, state);
        LazyVerticalGrid.items(
                itemCount,
                null,
                null,
                itemAction,
                (kotlin.jvm.functions.Function4) ComposableLambdaKt.composableLambdaInstance(699646206, true, itemLambda));
        return Unit.INSTANCE;
    }
}
