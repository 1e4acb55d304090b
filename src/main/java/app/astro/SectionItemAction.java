package app.astro;

import java.util.List;
import kotlin.jvm.functions.Function1;

// Content type of the rashi grid's items: none. Indexing still checks the index against the list.
public final class SectionItemAction implements Function1<Integer, Object> {
    public final int start;
    public final List sections;

    public SectionItemAction(int start, List sections) {
        this.start = start;
        this.sections = sections;
    }

    @Override
    public final Object invoke(Integer index) {
        sections.get(start + index);
        return null;
    }
}
