package app.astro;

import com.dalriza.sanatan.data.RashiPageExtra;

// Fills the rashi grid with one item per section.
public final class RashiGridContent implements A9.l_2 {
    public final t9.a_2 sections;
    public final RashiPageExtra extra;
    public final RashiScreenModel state;

    public RashiGridContent(t9.a_2 sections, RashiPageExtra extra, RashiScreenModel state) {
        this.sections = sections;
        this.extra = extra;
        this.state = state;
    }

    @Override
    public final Object c(Object p1) {
        D0.I_2 LazyVerticalGrid = (D0.I_2) p1;
        B9.o_2.f("$this$LazyVerticalGrid", LazyVerticalGrid);
        java.util.List sectionsList = sections;
        // The grid gets one item per entry, counted when this runs. Both item callbacks read that
        // same list, and the start index is always 0.
        int itemCount = sectionsList.size();
        int i = 0;
        SectionItemAction itemAction = new SectionItemAction(i, sectionsList);
        SectionItemLambda itemLambda = new SectionItemLambda(sectionsList, extra, state);
        LazyVerticalGrid.c(
                itemCount,
                null,
                itemAction,
                new V0.b_2(699646206, true, itemLambda));
        return m9.v_2.a;
    }
}
