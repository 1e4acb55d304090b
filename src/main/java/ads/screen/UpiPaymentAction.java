/*
 * No-argument action whose selector is fixed by which constructor is used. Selector 0 launches a
 * CreateAdvertiserCoroutine with the advertiser, screen model, callback and both states. Selector
 * 1 launches an UpiPayIntentCoroutine with the request string, UPI app and launcher, guarded by
 * the busy flag.
 */
package ads.screen;

import app.vip.UpiPayIntentCoroutine;

import com.dalriza.sanatan.data.Advertiser;
import com.dalriza.sanatan.data.UpiApp;

public final class UpiPaymentAction implements A9.a_2 {
    public final int selector;
    public final N0.l0_2 flag, result;
    public final Object payload, third, fourth;

    public UpiPaymentAction(N0.l0_2 busy, String request, UpiApp app, f.m_2 launcher, N0.l0_2 outcome) {
        selector = 1;
        flag = busy; payload = request; third = app; fourth = launcher; result = outcome;
    }

    public UpiPaymentAction(Advertiser advertiser, AdsScreenModel screenModel, A9.l_2 callback, N0.l0_2 busy, N0.l0_2 outcome) {
        selector = 0;
        payload = advertiser; third = screenModel; fourth = callback; flag = busy; result = outcome;
    }

    @Override
    public final Object b() {
        if (selector == 0) {
            Q9.f_2 scope = L9.D_2.a(L9.T_2.b);
            L9.e_2.c(scope,
                    null,
                    new CreateAdvertiserCoroutine((Advertiser) payload, (AdsScreenModel) third, (A9.l_2) fourth, flag, result, null), 3);
            return m9.v_2.a;
        }
        // Setting the busy flag to true before launching means further calls start nothing while
        // it stays true. This coroutine takes result before flag, the reverse of the advertiser
        // branch.
        if (!(Boolean) flag.getValue()) {
            flag.setValue(Boolean.TRUE);
            Q9.f_2 scope = L9.D_2.a(L9.T_2.b);
            L9.e_2.c(scope,
                    null,
                    new UpiPayIntentCoroutine((String) payload, (UpiApp) third, (f.m_2) fourth, result, flag, null), 3);
        }
        return m9.v_2.a;
    }
}
