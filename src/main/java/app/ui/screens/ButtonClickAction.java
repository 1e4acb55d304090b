/*
 * A zero-argument click callback whose action is chosen by `kind`. Its actions include clearing a
 * Boolean state, showing a date picker, changing component types, navigating, and launching
 * coroutines for support events and language changes. Kind 4 toggles the shared
 * `NotificationState.readyState` flag, saves it in `AppPrefs` under `GOD_NOTIFICATION_SERVICE`,
 * then posts or cancels a notification. `AppPrefs.prefs` must be set before kind 4 runs, or an
 * uninitialized-property exception is thrown.
 */
package app.ui.screens;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import app.book.BookScreen;
import app.camera.ui.CameraOverlayTab;
import app.minelia.ShareKt;
import app.mandir.MandirScreen;
import app.mandir.SupportEventSender;
import app.profile.ChangeLanguageJob;
import app.profile.ProfilePage;
import app.profile.ReferralScreen;
import screen.status.StatusProfileEdit;
import app.vip.VipPlanComponent;
import androidx.core.app.NotificationManagerCompat;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import app.bottomsheet.BottomSheetComponentType;
import app.bottomsheet.NavRoute;
import app.bottomsheet.NegateIntLambda;
import app.bottomsheet.UserScreen;
import app.network.NotificationState;
import app.network.PostNotificationBuilder;
import androidx.compose.runtime.MutableState;
import kotlin.coroutines.CoroutineContext;
import settings.AppPrefs;

public final class ButtonClickAction implements Function0 {
    /**
     * Decides what `target` is cast to in `invoke`; a mismatched `target` throws
     * `ClassCastException` only when the click fires.
     */
    public final int kind;
    public final Object target;

    public ButtonClickAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((MutableState) this.target).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                ((DatePickerDialog) this.target).show();
                return Unit.INSTANCE;
            case 2:
                ((BookScreen) this.target).setComponentType(ShareKt.logTag);
                return Unit.INSTANCE;
            case 3:
                CoroutineContext coroutineContext = Dispatchers.dispatcher;
                // The support event runs on a fresh scope backed by the IO dispatcher, so its work
                // stays off the main thread and this returns immediately.
                BuildersKt.launch(CoroutineScopeKt.create(Dispatchers.io), null, new SupportEventSender((MandirScreen) this.target, null), 3);
                return Unit.INSTANCE;
            case 4:
                // Flips the GOD notification toggle, persists it and starts or cancels the notification
                MutableState mutableState2 = NotificationState.readyState;
                MutableState mutableBooleanState = NotificationState.readyState;
                // `booleanValue` is the flag before the click and `enabled` its negation. For
                // example, false before means `enabled` is true and the post branch below is
                // taken.
                boolean booleanValue = ((Boolean) mutableBooleanState.getValue()).booleanValue();
                boolean enabled = !booleanValue;
                Context context = (Context) this.target;
                Intrinsics.checkNotNullParameter(context, "context");
                mutableBooleanState.setValue(Boolean.valueOf(enabled));
                // The new value is saved before any notification work. A null `prefs` throws here,
                // so neither notification branch runs in that case.
                SharedPreferences sharedPreferences = AppPrefs.prefs;
                if (sharedPreferences != null) {
                    sharedPreferences.edit().putBoolean("GOD_NOTIFICATION_SERVICE", enabled).apply();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                    throw null;
                }
                // The flag was off and is now on. The stored flag is read back, defaulting to
                // true, and the notification is posted only if that value is true.
                if (!booleanValue) {
                    Context applicationContext = context.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue("getApplicationContext(...)", applicationContext);
                    SharedPreferences sharedPreferences2 = AppPrefs.prefs;
                    if (sharedPreferences2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                        throw null;
                    }
                    // Copies the stored value back into the shared state, so the post decision
                    // below uses what preferences hold.
                    mutableBooleanState.setValue(Boolean.valueOf(sharedPreferences2.getBoolean("GOD_NOTIFICATION_SERVICE", true)));
                    if (((Boolean) mutableBooleanState.getValue()).booleanValue()) {
                        BuildersKt.launch(CoroutineScopeKt.create(Dispatchers.main), null, new PostNotificationBuilder(applicationContext, null), 3);
                    }
                } else {
                    // The flag was on and is now off, so the notification with a null tag and id
                    // 193 is cancelled through `NotificationManagerCompat`.
                    Context applicationContext = context.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue("getApplicationContext(...)", applicationContext);
                    new NotificationManagerCompat(applicationContext).notificationManager.cancel(null, 193);
                }
                return Unit.INSTANCE;
            case 5:
                // The language change runs in a coroutine on a main-dispatcher scope created per
                // click, with the `ProfilePage` as its input.
                BuildersKt.launch(CoroutineScopeKt.create(Dispatchers.main), null, new ChangeLanguageJob((ProfilePage) this.target, null), 3);
                return Unit.INSTANCE;
            case 6:
                NavRoute route = UserScreen.route;
                ((ReferralScreen) this.target).navigate("referral/payout", new NegateIntLambda(0));
                return Unit.INSTANCE;
            case 7:
                ((StatusProfileEdit) this.target).navigateTo(CameraOverlayTab.cameraOverlayTab);
                return Unit.INSTANCE;
            // Kind 8 and any higher value end here, resetting the VIP component's type to NONE.
            default:
                ((VipPlanComponent) this.target).setComponentType(BottomSheetComponentType.NONE);
                return Unit.INSTANCE;
        }
    }
}
