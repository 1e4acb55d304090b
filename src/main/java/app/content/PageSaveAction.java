package app.content;

import app.home.HomeContext;

import java.util.Map;

import m9.v_2;

/**
 * Redraws the category list from the captured repository, params and flags.
 */
public final class PageSaveAction implements A9.p_2 {
    public final int changed;
    public final Map params;
    public final HomeContext repository;

    public PageSaveAction(HomeContext homeContext, Map map, int i) {
        this.repository = homeContext;
        this.params = map;
        this.changed = i;
    }

    @Override
    public final Object k(Object obj, Object obj2) {
        N0.i_2 composer = (N0.i_2) obj;
        ((Integer) obj2).getClass();
        // The second argument must be an Integer. Only the type is checked.
        AppPageComposables.showCategories(this.repository, this.params, composer, J7.d_2.z(this.changed | 1));
        return v_2.a;
    }
}
