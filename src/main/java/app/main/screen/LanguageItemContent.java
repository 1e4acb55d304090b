/*
 * Re-runs LanguageList for one language of the stored dictionary, with the stored selection flag
 * and callback, each time it is invoked with a Composer.
 */
package app.main.screen;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;

import com.dalriza.sanatan.data.Language;
import com.dalriza.sanatan.data.LanguageDict;

public final class LanguageItemContent implements Function2 {
    public final LanguageDict dict;
    public final Language language;
    public final boolean selected;
    public final Function1 onSelect;
    /**
     * OR-ed with 1 before updateChangedFlags, so 4 becomes 5 and 5 stays 5.
     */
    public final int flags;

    public LanguageItemContent(LanguageDict languageDict, Language language, boolean z, Function1 function1, int i) {
        this.dict = languageDict;
        this.language = language;
        this.selected = z;
        this.onSelect = function1;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        LanguageSelectionKt.LanguageList(this.dict, this.language, this.selected, this.onSelect, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
