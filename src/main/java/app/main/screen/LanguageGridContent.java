package app.main.screen;

import com.dalriza.sanatan.data.Language;
import com.dalriza.sanatan.data.LanguageDict;

import java.util.List;

/**
 * Each call adds one grid item per language in dict. selected, onSelect and state are shared by
 * all items.
 */
public final class LanguageGridContent implements A9.l_2 {
    public final LanguageDict dict;
    public final boolean selected;
    public final A9.l_2 onSelect;
    public final N0.l0_2 state;

    public LanguageGridContent(LanguageDict languageDict, boolean z, A9.l_2 function1, N0.l0_2 mutableState) {
        this.dict = languageDict;
        this.selected = z;
        this.onSelect = function1;
        this.state = mutableState;
    }

    @Override
    public final Object c(Object obj) {
        D0.I_2 lazyGridScope = (D0.I_2) obj;
        B9.o_2.f("$this$LazyVerticalGrid", lazyGridScope);
        // The list is read once per call, so the item count and both item lambdas refer to the
        // same list; an empty list adds no items.
        List<Language> inlineClassArray = this.dict.getLanguages();
        lazyGridScope.c(inlineClassArray.size(), null, new LanguageSelectionKt.LanguageIndexGetter(inlineClassArray), new V0.b_2(699646206, true, new LanguageSelectionKt.LanguageListItem(inlineClassArray, this.selected, this.onSelect, this.state)));
        return m9.v_2.a;
    }
}
