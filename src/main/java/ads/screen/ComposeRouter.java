/*
 * Composable dispatcher for seven two-argument screens, chosen by type, each drawn from a captured
 * target and value. The target fixes which screen is drawn, and the value supplies its extra
 * input: an Advertiser, a list, a Function0, inner content, a String or camera data. Every branch
 * casts both fields to what its composable expects. It then passes the Composer along with a flag
 * value from J7.d_2.z.
 */
package ads.screen;

import E.w0_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import app.answers.ActionButtonKt;
import app.camera.ui.CameraLayoutKt;
import app.camera.ui.CameraOverlayKt;
import app.camera.ui.CameraOverlayTab;
import app.music.MessageWindow;
import app.message.MessageWindowKt;
import app.profile.ProfilePage;
import app.profile.ProfileScreenKt2;
import app.wallpaper.WallpaperListKt;
import app.wallpaper.WallpaperListScreen;

import com.dalriza.sanatan.data.Advertiser;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeRouter implements Function2 {
    public final int type;
    public final Object target;
    public final Object value;

    /**
     * The first int is ignored. type, target and value must agree, because a target or value of
     * the wrong class fails at that branch's cast.
     */
    public ComposeRouter(int unused, int type, Object target, Object value) {
        this.type = type;
        this.target = target;
        this.value = value;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        int type = this.type;
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        switch (type) {
            case 0: {
                int changed = J7.d_2.z(1);
                Advertiser advertiser = (Advertiser) this.value;
                AdsScreenKt.AdvertiserSummary((AdsScreenModel) target, advertiser, composer, changed);
                return Unit.INSTANCE;
            }
            case 1: {
                int changed = J7.d_2.z(1);
                WallpaperListKt.WallpaperList((WallpaperListScreen) target, (List) this.value, composer, changed);
                return Unit.INSTANCE;
            }
            case 2: {
                int changed = J7.d_2.z(1);
                // Here target is a plain String rather than a screen, and value is the Function0
                // handed to ActionButton.
                ActionButtonKt.ActionButton((String) target, (Function0) this.value, composer, changed);
                return Unit.INSTANCE;
            }
            case 3: {
                // Only this branch uses 49 instead of 1. value must already be a
                // ComposableLambdaImpl, which MessageWindowFrame receives as its content.
                int changed = J7.d_2.z(49);
                ComposableLambdaImpl content = (ComposableLambdaImpl) this.value;
                MessageWindowKt.MessageWindowFrame((MessageWindow) target, content, composer, changed);
                return Unit.INSTANCE;
            }
            case 4: {
                int changed = J7.d_2.z(1);
                ProfileScreenKt2.ProfileRow((ProfilePage) target, (String) this.value, composer, changed);
                return Unit.INSTANCE;
            }
            case 5: {
                int changed = J7.d_2.z(1);
                CameraLayoutKt.CameraLayout((E.s_2) target, (w0_2) this.value, composer, changed);
                return Unit.INSTANCE;
            }
            // Type 6 and any value outside 0 to 5 end here, so target must be a CameraOverlayTab
            // and value a List.
            default: {
                int changed = J7.d_2.z(1);
                CameraOverlayKt.CameraOverlay((CameraOverlayTab) target, (List) this.value, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
