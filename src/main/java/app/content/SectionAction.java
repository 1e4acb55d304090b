/*
 * Replays AppPageComposables.showAppItem with the captured home context, section id and category,
 * as a function of a Composer and an Integer whose value is ignored. VipAction kind 0 makes the
 * same call.
 */
package app.content;

import app.home.HomeContext;

import kotlin.Unit;

public final class SectionAction implements kotlin.jvm.functions.Function2 {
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
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        // changed | 1 forces the lowest bit on before updateChangedFlags; for example, 0 becomes
        // 1.
        AppPageComposables.showAppItem(this.homeContext, this.sectionId, this.category, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
