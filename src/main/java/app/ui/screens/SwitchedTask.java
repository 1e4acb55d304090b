/*
 * A no-argument task chosen by `kind`. Its tasks include refreshing, navigating to the buy route,
 * refreshing a group chat, calling a flower-start callback, setting a referral component type, and
 * camera zoom or ready handling. It can also launch `BottomBarEffect` on the main dispatcher. Kind
 * 0 returns `refresh`'s own result, and every other kind returns `Unit`.
 */
package app.ui.screens;

import app.camera.ui.BottomBarEffect;
import app.camera.ui.CameraOverlayTab;
import app.camera.ui.CameraState;
import app.chat.GroupChatScreen;
import app.minelia.ShareKt;
import app.mandir.FlowerChoice;
import app.profile.ReferralScreen;
import app.wallpaper.ParamBhaktScreen;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import refresh.Refreshable;
import androidx.compose.runtime.MutableIntState;

public final class SwitchedTask implements Function0 {
    public final int kind;
    public final Object target;

    public SwitchedTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Object target = this.target;
        switch (kind) {
            case 0:
                // Returns `refresh`'s result directly rather than `Unit`.
                return ((Refreshable) target).refresh();
            case 1:
                ((ParamBhaktScreen) target).navigateTo(ParamBhaktScreen.buyRoute);
                return Unit.INSTANCE;
            case 2:
                ((GroupChatScreen) target).refresh();
                return Unit.INSTANCE;
            case 3:
                ((Function2) target).invoke(FlowerChoice.CHOOSE_FLOWER_START, 0L);
                return Unit.INSTANCE;
            case 4:
                ((ReferralScreen) target).setComponentType(ShareKt.logTag);
                return Unit.INSTANCE;
            case 5:
                CameraState cameraState = (CameraState) target;
                MutableIntState photoCounter = cameraState.photoCounter;
                // With no photos counted the camera is marked ready. Otherwise the count becomes
                // the zoom level, for example a count of 3 calls `setLevel(3)`.
                if (photoCounter.count() == 0) {
                    cameraState.cameraReady.setValue(Boolean.TRUE);
                } else {
                    int count = photoCounter.count();
                    cameraState.zoom.setLevel(count);
                }
                return Unit.INSTANCE;
            // Kind 6 and any higher value end here; `target` must be a `CameraOverlayTab`.
            default:
                // The effect runs on a new main-dispatcher scope each call, so this returns before
                // `BottomBarEffect` finishes.
                BuildersKt.launch(CoroutineScopeKt.create(Dispatchers.main), null, new BottomBarEffect((CameraOverlayTab) target, null), 3);
                return Unit.INSTANCE;
        }
    }
}
