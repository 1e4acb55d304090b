/*
 * Supplies a LazyGridScope with content built from the stored dictionary's languages. invoke reads
 * the language list once and gives that same list to a LanguageIndexGetter and to the
 * LanguageListItem content. The content also receives the selection flag, the selection callback
 * and the shared MutableState.
 */
package app.main.screen;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.foundation.lazy.grid.LazyGridScope;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;

import com.dalriza.sanatan.data.Language;
import com.dalriza.sanatan.data.LanguageDict;

import java.util.List;

public final class LanguageGridContent implements Function1 {
    public final LanguageDict dict;
    public final boolean selected;
    public final Function1 onSelect;
    public final MutableState state;

    public LanguageGridContent(LanguageDict languageDict, boolean z, Function1 function1, MutableState mutableState) {
        this.dict = languageDict;
        this.selected = z;
        this.onSelect = function1;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        LazyGridScope lazyGridScope = (LazyGridScope) obj;
        Intrinsics.checkNotNullParameter(lazyGridScope, "$this$LazyVerticalGrid");
        // The list is fetched once per invoke, so the size, the index getter and the item content
        // below all refer to this one list.
        List<Language> inlineClassArray = this.dict.getLanguages();
        // The first argument is the list size, 12 for twelve languages, and the second is null.
        lazyGridScope.c(inlineClassArray.size(), null, new LanguageSelectionKt.LanguageIndexGetter(inlineClassArray), new ComposableLambdaImpl(699646206, true, new LanguageSelectionKt.LanguageListItem(inlineClassArray, this.selected, this.onSelect, this.state)));
        return Unit.INSTANCE;
    }
}
