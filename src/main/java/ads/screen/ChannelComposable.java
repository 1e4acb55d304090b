/*
 * Composable wrapper that draws one row, chosen by type. Type 0 renders an advertiser card for an
 * Advertiser item, and any other type renders a NotificationChannel row on the notification
 * screen. The screen, item and action captured at construction are passed straight through, with a
 * fixed flag constant for each branch.
 */
package ads.screen;

import android.app.NotificationChannel;

import androidx.compose.runtime.Composer;

import app.bottomsheet.UserScreen;
import app.profile.NotificationScreen;
import app.profile.NotificationSettingsKt;

import com.dalriza.sanatan.data.Advertiser;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ChannelComposable implements Function2 {
    public final int type;
    public final UserScreen screen;
    public final Object item;
    public final Function0 action;

    /**
     * The fourth int is not stored; only type decides which branch invoke takes.
     */
    public ChannelComposable(UserScreen screen, Object item, Function0 action, int unused, int type) {
        this.type = type;
        this.screen = screen;
        this.item = item;
        this.action = action;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.type) {
            case 0: {
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).getClass();
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                Advertiser advertiser = (Advertiser) this.item;
                Function0 action = this.action;
                // screen is declared as UserScreen but downcast here, so type 0 is only valid when
                // it holds an AdsScreenModel and item holds an Advertiser.
                AdsScreenKt.AdvertiserCard((AdsScreenModel) screen, advertiser, action, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                NotificationChannel channel = (NotificationChannel) this.item;
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).getClass();
                // This branch passes 385 instead of the 1 used above, unchanged, to
                // updateChangedFlags. Here screen must be a NotificationScreen.
                int changed = RecomposeScopeImplKt.updateChangedFlags(385);
                NotificationSettingsKt.ChannelItem((NotificationScreen) screen, channel, this.action, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
