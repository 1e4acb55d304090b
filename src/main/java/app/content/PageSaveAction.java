/*
 * Replays AppPageComposables.showCategories with the captured home context and map, as a function
 * of a Composer and an Integer whose value is ignored.
 */
package app.content;

import app.home.HomeContext;

import java.util.Map;

import kotlin.Unit;

public final class PageSaveAction implements kotlin.jvm.functions.Function2 {
    public final int changed;
    public final Map params;
    public final HomeContext repository;

    public PageSaveAction(HomeContext homeContext, Map map, int i) {
        this.repository = homeContext;
        this.params = map;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        // OR-ing with 1 always sets the lowest bit of the stored flags; for example, changed 6
        // becomes 7 before updateChangedFlags.
        AppPageComposables.showCategories(this.repository, this.params, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
