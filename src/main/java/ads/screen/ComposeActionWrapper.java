/*
 * Composable dispatcher that renders one of six single-argument screens, chosen by type, for a
 * target captured at construction. Each branch casts target to the type its composable expects. It
 * then passes the Composer along with the value returned by J7.d_2.z(1). The incoming second
 * argument is only cast to Integer and does not affect the result.
 */
package ads.screen;

import androidx.compose.runtime.Composer;

import app.camera.ui.CameraButtonsKt;
import app.camera.ui.CameraState;
import app.dfile.viewer.DfileViewerKt;
import app.dfile.viewer.ViewerContext;
import app.feed.action.TitleScreenKt;
import app.profile.ProfilePage;
import app.profile.ProfileScreenKt2;
import app.user.UserProfile;
import app.wallpaper.WallpaperPageScreen;
import app.wallpaper.WallpaperScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeActionWrapper implements Function2 {
    public final int type;
    public final Object target;

    /**
     * The first int is discarded. type selects the composable, and target must match that branch's
     * cast.
     */
    public ComposeActionWrapper(int unused, int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        int type = this.type;
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        // Cases 0 to 4 are explicit, so type 5 and any negative or larger value fall to the
        // default attachment view, where target must be a ViewerContext.
        switch (type) {
            case 0: {
                // Every branch calls J7.d_2.z with the same argument 1, so only the composable and
                // the cast differ between them.
                int changed = J7.d_2.z(1);
                AdUtilsKt.CropOverlay((AdsScreenModel) target, composer, changed);
                return Unit.INSTANCE;
            }
            case 1: {
                int changed = J7.d_2.z(1);
                WallpaperScreenKt.Wallpaper((WallpaperPageScreen) target, composer, changed);
                return Unit.INSTANCE;
            }
            case 2: {
                int changed = J7.d_2.z(1);
                TitleScreenKt.UserProfileHeader((UserProfile) target, composer, changed);
                return Unit.INSTANCE;
            }
            case 3: {
                int changed = J7.d_2.z(1);
                ProfileScreenKt2.VipSection((ProfilePage) target, composer, changed);
                return Unit.INSTANCE;
            }
            case 4: {
                int changed = J7.d_2.z(1);
                CameraButtonsKt.CameraControls((CameraState) target, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                int changed = J7.d_2.z(1);
                DfileViewerKt.attachmentLoadView((ViewerContext) target, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
