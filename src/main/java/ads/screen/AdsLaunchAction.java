/*
 * Zero-argument action that, each time it runs, builds a BudgetUpdateCoroutine from the captured
 * ads entry, model, callback and two states. It hands that job to L9.e_2.c with a scope from
 * L9.D_2.a, and invoke returns Unit as soon as that call returns.
 */
package ads.screen;

import androidx.compose.runtime.MutableState;

import com.dalriza.sanatan.data.SanatanAds;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class AdsLaunchAction implements Function0 {
    public final SanatanAds ads;
    public final AdsScreenModel model;
    public final Function1 callback;
    public final MutableState firstState;
    public final MutableState secondState;

    public AdsLaunchAction(SanatanAds ads, AdsScreenModel model, Function1 callback, MutableState firstState, MutableState secondState) {
        this.ads = ads;
        this.model = model;
        this.callback = callback;
        this.firstState = firstState;
        this.secondState = secondState;
    }

    @Override
    public final Object invoke() {
        // L9.D_2.a is called again on every invocation instead of being stored, so no scope is
        // held between runs.
        Q9.f_2 scope = L9.D_2.a(L9.T_2.b);
        SanatanAds sanatanAds = this.ads;
        MutableState firstState = this.firstState;
        MutableState secondState = this.secondState;
        AdsScreenModel model = this.model;
        Function1 callback = this.callback;
        // Both states are passed as references, so anything the job writes into them is seen by
        // every other reader of the same MutableState.
        L9.e_2.c(scope, null, new BudgetUpdateCoroutine(sanatanAds, model, callback, firstState, secondState, null), 3);
        return Unit.INSTANCE;
    }
}
