/*
 * No-argument action with two branches chosen by selector. Selector 0 reads an Advertiser's
 * balance and switches the AdsScreenModel to the create-ad sheet when the balance is positive, or
 * to the recharge sheet otherwise. Any other selector builds a channel notification settings
 * Intent that carries the app package and the NotificationChannel's id, and hands it to the f.m_2
 * held in target.
 */
package ads.screen;

import android.app.NotificationChannel;
import android.content.Intent;

import app.bottomsheet.CoreScreen;
import app.context.AppContext;

import com.dalriza.sanatan.data.Advertiser;

public final class BalanceChannelAction implements A9.a_2 {
    public final int selector;
    public final Object target;

    public BalanceChannelAction(int nargs, Object value, Object extra) {
        selector = nargs;
        target = value;
        captured = extra;
    }

    public final Object captured;

    @Override
    public final Object b() {
        switch(selector) {
            case 0: 
                double balance = ((Advertiser) target).getBalance();
                CoreScreen screenModel = (AdsScreenModel) captured;
                // A balance of exactly 0.0, or any negative balance, opens the recharge sheet.
                if (balance > 0.0) {
                    screenModel.setDisplayMode(AdsScreenModel.createAdSheet);
                } else {
                    screenModel.setDisplayMode(AdsScreenModel.rechargeSheet);
                }
                return m9.v_2.a;
            default: 
                NotificationChannel channel = (NotificationChannel) captured;
                Intent intent = new Intent("android.settings.CHANNEL_NOTIFICATION_SETTINGS");
                AppContext appContext = AppContext.instance;
                // If AppContext.instance is unset, this branch ends by throwing, so the Intent is
                // never built or launched.
                if (appContext == null) {
                    B9.o_2.l("instance");
                    throw null;
                }
                intent.putExtra("android.provider.extra.APP_PACKAGE", appContext.packageName);
                intent.putExtra("android.provider.extra.CHANNEL_ID", channel.getId());
                ((f.m_2) target).a(intent);
                return m9.v_2.a;
        }
    }
}
