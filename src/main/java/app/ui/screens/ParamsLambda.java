/*
 * Captures all eleven inputs of the pager indicator composable and calls it again with them when
 * invoked with a Composer. Only the changed mask is altered, so the indicator receives the same
 * pager state object, page count, selection callback, colours, sizes, spacing and shape on every
 * call.
 */
package app.ui.screens;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.Shape;

public final class ParamsLambda implements Function2 {
    public final PagerState pagerState;
    public final int pageCount;
    public final androidx.compose.ui.d_2 modifier;
    public final Function1 onPageSelected;
    public final long activeColor;
    public final long inactiveColor;
    public final float activeSize;
    public final float inactiveSize;
    public final float spacing;
    public final Shape shape;
    public final int changed;

    public ParamsLambda(PagerState pagerState, int pageCount, androidx.compose.ui.d_2 modifier, Function1 onPageSelected, long activeColor, long inactiveColor, float activeSize, float inactiveSize, float spacing, Shape shape, int changed) {
        this.pagerState = pagerState;
        this.pageCount = pageCount;
        this.modifier = modifier;
        this.onPageSelected = onPageSelected;
        this.activeColor = activeColor;
        this.inactiveColor = inactiveColor;
        this.activeSize = activeSize;
        this.inactiveSize = inactiveSize;
        this.spacing = spacing;
        this.shape = shape;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Forces the lowest bit, so a stored changed of 4 becomes 5. The Int argument is cast to
        // Integer and unboxed, so a null value or another Number type throws.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        SearchBarKt.PagerIndicator(this.pagerState, this.pageCount, this.modifier, this.onPageSelected, this.activeColor, this.inactiveColor, this.activeSize, this.inactiveSize, this.spacing, this.shape, composer, flags);
        return Unit.INSTANCE;
    }
}
