/*
 * Captures a language, its selected state and the change callback. Each invoke draws one
 * LanguageRow with them, using the Composer it is given.
 */
package app.main.screen;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;

import com.dalriza.sanatan.data.Language;


public final class LanguageLambda implements Function2 {
    public final boolean isSelected;
    public final Language language;
    public final Function1 onLanguageChange;

    public LanguageLambda(Language language, boolean z, Function1 function1, int i) {
        this.language = language;
        this.isSelected = z;
        this.onLanguageChange = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The changed argument is updateChangedFlags(1) whatever Integer arrives in obj2. A null
        // Integer still fails at the unboxing above.
        LanguageSelectionKt.LanguageRow(this.language, this.isSelected, this.onLanguageChange, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
