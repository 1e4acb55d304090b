package app.main.screen;

import com.dalriza.sanatan.data.Language;
import com.dalriza.sanatan.data.LanguageDict;

public final class LanguageItemContent implements A9.p_2 {
    public final LanguageDict dict;
    public final Language language;
    public final boolean selected;
    public final A9.l_2 onSelect;
    public final int flags;

    public LanguageItemContent(LanguageDict languageDict, Language language, boolean z, A9.l_2 function1, int i) {
        this.dict = languageDict;
        this.language = language;
        this.selected = z;
        this.onSelect = function1;
        this.flags = i;
    }

    @Override
    public final Object k(Object obj, Object obj2) {
        N0.i_2 composer = (N0.i_2) obj;
        ((Integer) obj2).intValue();
        // flags is ORed with 1, so the low bit is set even when it was clear at construction, e.g.
        // 4 becomes 5.
        LanguageSelectionKt.LanguageSelectionContent(this.dict, this.language, this.selected, this.onSelect, composer, J7.d_2.z(this.flags | 1));
        return m9.v_2.a;
    }
}
