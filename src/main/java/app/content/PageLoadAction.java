/*
 * Replays AppPageComposables.showCategoryItem as a function of a Composer and an Integer, using
 * the home context, app entry and title captured at construction.
 */
package app.content;

import app.home.HomeContext;

import kotlin.Unit;

public final class PageLoadAction implements kotlin.jvm.functions.Function2 {
    public final HomeContext homeContext;
    public final AppEntry section;
    public final String title;

    public PageLoadAction(HomeContext homeContext, AppEntry appEntry, String str, int i) {
        this.homeContext = homeContext;
        this.section = appEntry;
        this.title = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A first argument that is not a Composer fails this cast. The Integer is only
        // null-checked by getClass, and its value is not used.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        // The constructor's int is not stored here, so the flags passed are always androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1).
        AppPageComposables.showCategoryItem(this.homeContext, this.section, this.title, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
