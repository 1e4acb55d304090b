/*
 * Composable wrapper whose form is chosen by the constructor used. One form draws a labelled date
 * field for a LocalDate and a date callback. The other draws a rashi list item with a label and a
 * Function0. Each constructor fixes type, and invoke casts subject and callback back to the types
 * that form stored.
 */
package ads.screen;

import androidx.compose.runtime.Composer;

import app.astro.RashiScreen;

import com.dalriza.sanatan.data.Rashi;

import java.time.LocalDate;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RashiComposable implements Function2 {
    public final int type;
    public final Object subject;
    public final String label;
    public final Function callback;

    /**
     * Sets type 0; the last int is not stored.
     */
    public RashiComposable(String label, LocalDate date, Function1 callback, int unused) {
        this.type = 0;
        this.label = label;
        this.subject = date;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        int type = this.type;
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        switch (type) {
            case 0: {
                // This branch uses the constant 391 while the rashi branch uses 1. Both constants
                // go to updateChangedFlags unchanged.
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(391);
                AdFullViewKtKt.showDateField(label, (LocalDate) subject, (Function1) callback, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                RashiScreen.RashiItem((Rashi) subject, label, (Function0) callback, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Sets type 1 so that invoke takes the default branch. The last int is ignored here as well.
     */
    public RashiComposable(Rashi rashi, String label, Function0 callback, int unused) {
        this.type = 1;
        this.subject = rashi;
        this.label = label;
        this.callback = callback;
    }
}
