package app.content;

import app.home.HomeContext;

import m9.v_2;

/**
 * Draws one app item, the same call as kind 0 of VipAction.
 */
public final class SectionAction implements A9.p_2 {
    public final int changed;
    public final AppCategory category;
    public final String sectionId;
    public final HomeContext homeContext;

    public SectionAction(HomeContext homeContext, String str, AppCategory appCategory, int i) {
        this.homeContext = homeContext;
        this.sectionId = str;
        this.category = appCategory;
        this.changed = i;
    }

    @Override
    public final Object k(Object obj, Object obj2) {
        N0.i_2 composer = (N0.i_2) obj;
        ((Integer) obj2).getClass();
        // changed has its low bit set before J7.d_2.z, as in the sibling actions.
        AppPageComposables.showAppItem(this.homeContext, this.sectionId, this.category, composer, J7.d_2.z(this.changed | 1));
        return v_2.a;
    }
}
