/*
 * Wraps one call to AdFullViewKtKt.EditBudget in a Function2 so that it can be run later with a
 * Composer. The model, ads entry, budget and callback captured at construction are passed on as
 * they are. Only the flag bits change on the way.
 */
package ads.screen;

import androidx.compose.runtime.Composer;

import com.dalriza.sanatan.data.SanatanAds;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class AdsComposable implements Function2 {
    public final AdsScreenModel model;
    public final SanatanAds ads;
    public final long budget;
    public final Function1 callback;
    public final int changedFlags;

    public AdsComposable(AdsScreenModel model, SanatanAds ads, long budget, Function1 callback, int changedFlags) {
        this.model = model;
        this.ads = ads;
        this.budget = budget;
        this.callback = callback;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        // The incoming second argument is only cast to Integer and otherwise ignored. The flags
        // come from the captured changedFlags with bit 1 set, so a changedFlags of 4 becomes 5
        // before it reaches updateChangedFlags.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        AdFullViewKtKt.EditBudget(this.model, this.ads, this.budget, this.callback, composer, changed);
        return Unit.INSTANCE;
    }
}
