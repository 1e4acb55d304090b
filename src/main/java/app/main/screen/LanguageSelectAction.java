/*
 * Turns a picked Language into a call of the two-argument callback, passing the language's id and
 * the Boolean currently held in languageState.
 */
package app.main.screen;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;

import com.dalriza.sanatan.data.Language;

public final class LanguageSelectAction implements Function1 {
    public final Function2 callback;
    public final MutableState languageState;

    public LanguageSelectAction(Function2 function2, MutableState mutableState) {
        this.callback = function2;
        this.languageState = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        Language language = (Language) obj;
        Intrinsics.checkNotNullParameter(language, "it");
        String str = language.get_id();
        // The Boolean is read on each invoke rather than at construction, so the callback sees the
        // state's latest value. A null value throws on unboxing.
        Boolean value = (Boolean) this.languageState.getValue();
        value.booleanValue();
        this.callback.invoke(str, value);
        return Unit.INSTANCE;
    }
}
