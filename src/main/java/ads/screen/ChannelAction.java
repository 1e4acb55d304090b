/*
 * Compose lambda that redraws AdvertiserLogo with the stored screen model, title, subtitle and
 * enabled flag. It forces the lowest bit of flags on before passing it to updateChangedFlags, and
 * hands extraFlags through unchanged.
 */
package ads.screen;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;

public final class ChannelAction implements Function2 {
    public final String title, subtitle;
    public final boolean enabled;
    public final AdsScreenModel target;
    public final int flags, extraFlags;

    /**
     * fl and efl go to flags and extraFlags in that order, so swapping them changes what
     * AdvertiserLogo receives.
     */
    public ChannelAction(AdsScreenModel target, String first, String second, boolean on, int fl, int efl) {
        this.target = target; title = first; subtitle = second; enabled = on; flags = fl; extraFlags = efl;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        ((Integer) p1).intValue();
        int changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        AdConsolePartsKt.AdvertiserLogo(target, title, subtitle, enabled,
                composer, changed, extraFlags);
        return Unit.INSTANCE;
    }
}
