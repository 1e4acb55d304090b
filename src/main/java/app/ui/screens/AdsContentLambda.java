/*
 * Re-renders one of two composables from captured arguments. The constructor used sets kind, and
 * with it what target and payload hold. Kind 0 draws an icon button from a number, a brush, a size
 * and a click action. Kind 1 draws a sized ad preview from a model and ad data.
 */
package app.ui.screens;

import ads.screen.AdUtilsKt;
import ads.screen.AdsScreenModel;
import com.dalriza.sanatan.data.SanatanAds;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.runtime.Composer;

public final class AdsContentLambda implements Function2 {
    public final int kind;
    public final int number;
    public final Object target;
    public final float size;
    public final Object payload;
    public final int flags;

    /**
     * For kind 0, number is the icon button's first argument and flags supplies its changed mask.
     */
    public AdsContentLambda(int number, Brush brush, float size, Function0 action, int flags) {
        this.kind = 0;
        this.number = number;
        this.target = brush;
        this.size = size;
        this.payload = action;
        this.flags = flags;
    }

    /**
     * Kind 1 swaps the roles: number becomes the changed mask and flags is passed as the preview's
     * last argument.
     */
    public AdsContentLambda(AdsScreenModel adsScreenModel, SanatanAds sanatanAds, float size, int number, int flags) {
        this.kind = 1;
        this.target = adsScreenModel;
        this.payload = sanatanAds;
        this.size = size;
        this.number = number;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        Integer num = (Integer) obj2;
        switch (kind) {
            case 0:
                num.intValue();
                SearchIconsKt.IconButton(this.number, (Brush) this.target, this.size, (Function0) this.payload, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            default:
                num.intValue();
                // number | 1 forces the lowest bit, so a number of 6 gives 7 before
                // updateChangedFlags.
                AdUtilsKt.AdSizedPreview((AdsScreenModel) this.target, (SanatanAds) this.payload, this.size, composer, RecomposeScopeImplKt.updateChangedFlags(this.number | 1), this.flags);
                return Unit.INSTANCE;
        }
    }
}
