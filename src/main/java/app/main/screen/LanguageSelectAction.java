package app.main.screen;

import com.dalriza.sanatan.data.Language;

/**
 * Turns a picked Language into a call of callback with its id and the current flag.
 */
public final class LanguageSelectAction implements A9.l_2 {
    public final A9.p_2 callback;
    public final N0.l0_2 languageState;

    public LanguageSelectAction(A9.p_2 function2, N0.l0_2 mutableState) {
        this.callback = function2;
        this.languageState = mutableState;
    }

    @Override
    public final Object c(Object obj) {
        Language language = (Language) obj;
        B9.o_2.f("it", language);
        String str = language.get_id();
        // The flag is read when a language is picked, not at construction; a null value throws
        // when unboxed.
        Boolean value = (Boolean) this.languageState.getValue();
        value.booleanValue();
        this.callback.k(str, value);
        return m9.v_2.a;
    }
}
