/*
 * Zero-argument action that, on every run, builds an AddBalancePaymentCoroutine from the captured
 * model, Context, three MutableStates and launcher. It passes that job to L9.e_2.c with a scope
 * from L9.D_2.a, then returns Unit.
 */
package ads.screen;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LaunchCoroutineAction implements Function0 {
    public final AdsScreenModel model;
    public final Context context;
    public final MutableState firstState;
    public final MutableState secondState;
    public final MutableState thirdState;
    public final f.m_2 launcher;

    public LaunchCoroutineAction(AdsScreenModel model, Context context, MutableState firstState, MutableState secondState, MutableState thirdState, f.m_2 launcher) {
        this.model = model;
        this.context = context;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.launcher = launcher;
    }

    @Override
    public final Object invoke() {
        // The scope is requested again on each run and never kept, so this action holds no state
        // beyond its constructor arguments.
        Q9.f_2 scope = L9.D_2.a(L9.T_2.b);
        MutableState firstState = this.firstState;
        MutableState secondState = this.secondState;
        MutableState thirdState = this.thirdState;
        f.m_2 launcher = this.launcher;
        AdsScreenModel model = this.model;
        Context context = this.context;
        // All three states go into the job as shared references, so its writes show up for every
        // reader of those same MutableState objects.
        L9.e_2.c(scope, null, new AddBalancePaymentCoroutine(model, context, firstState, secondState, thirdState, launcher, null), 3);
        return Unit.INSTANCE;
    }
}
