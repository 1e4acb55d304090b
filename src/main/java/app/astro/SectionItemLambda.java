/*
 * Draws one cell of the rashi grid each time the lazy grid asks for an index: it takes the Rashi
 * at that index from sections, looks up its label in the page names by the sign's name(), and
 * passes RashiItem a click that stores the sign in the screen's rashi state. The click goes
 * through requirePremium only when the page enables premium.
 */
package app.astro;

import androidx.compose.foundation.lazy.grid.LazyGridItemScope;
import androidx.compose.runtime.Composer;
import com.dalriza.sanatan.data.Rashi;
import com.dalriza.sanatan.data.RashiPageExtra;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;

// One sign of the rashi grid, named from the page's names. Where the page enables premium, a
// free user choosing a sign gets the "rashifal" VIP sheet instead.
public final class SectionItemLambda implements Function4<LazyGridItemScope, Integer, Composer, Integer, Unit> {
    public final List sections;
    public final RashiPageExtra extra;
    public final RashiScreenModel state;

    public SectionItemLambda(List sections, RashiPageExtra extra, RashiScreenModel state) {
        this.sections = sections;
        this.extra = extra;
        this.state = state;
    }

    @Override
    public final Unit invoke(LazyGridItemScope scope, Integer index, Composer composer, Integer changed) {
        Rashi rashi = (Rashi) sections.get(index);
        // A sign missing from the names map gets an empty label, not null.
        String label = extra.getNames().get(rashi.name());
        RashiScreen.RashiItem(rashi, label == null ? "" : label, () -> {
            if (extra.getPremium_enabled()) {
                // The selection is handed over as a callback, so it takes effect only if
                // requirePremium runs it.
                state.requirePremium(() -> {
                    state.getRashiState().setValue(rashi);
                    return Unit.INSTANCE;
                });
            } else {
                state.getRashiState().setValue(rashi);
            }
            return Unit.INSTANCE;
        }, composer, 0);
        return Unit.INSTANCE;
    }
}
