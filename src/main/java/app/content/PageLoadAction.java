package app.content;

import app.home.HomeContext;

import m9.v_2;

public final class PageLoadAction implements A9.p_2 {
    public final HomeContext homeContext;
    public final AppEntry section;
    public final String title;

    public PageLoadAction(HomeContext homeContext, AppEntry appEntry, String str, int i) {
        this.homeContext = homeContext;
        this.section = appEntry;
        this.title = str;
    }

    @Override
    public final Object k(Object obj, Object obj2) {
        N0.i_2 composer = (N0.i_2) obj;
        ((Integer) obj2).getClass();
        // The constructor's int is not stored here, so the flags passed are always J7.d_2.z(1).
        AppPageComposables.showCategoryItem(this.homeContext, this.section, this.title, composer, J7.d_2.z(1));
        return v_2.a;
    }
}
