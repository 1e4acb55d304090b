/*
 * Turns a two-argument call into a call on one of twelve branches, picked by an integer fixed at
 * construction. Variant 0 forwards a String and a Boolean to a wrapped Function2. Every other
 * variant treats its arguments as a Composer and an Integer, and calls a composable with the
 * stored object as its only data argument.
 */
package app.main.screen;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;

import com.dalriza.sanatan.data.FAQItem;
import com.dalriza.sanatan.data.PostScore;
import com.dalriza.sanatan.data.SupportExtra;
import com.dalriza.sanatan.data.User;

import app.wallpaper.ParamBhaktScreen;
import app.wallpaper.ParamBhaktScreenKt;
import app.chat.GroupChatScreen;
import app.chat.GroupChatScreenKt;
import app.chat.media.MessageActions;
import app.mantra.player.MantraPlayerKt;
import app.music.MessageWindow;
import app.music.SupportChatViewKt;
import app.profile.FeedbackScreenKt;
import app.profile.ReferralScreen;
import app.profile.ReferralScreenKt;
import app.profile.SupportScreenKt;
import app.camera.ui.CameraOverlayTab;
import app.camera.ui.CameraPreviewKt;
import app.camera.ui.CameraState;
import app.camera.ui.CameraViewKt;
import app.dfile.viewer.ImageViewerKt;

// Re-invokes one of several composables with the captured argument, selected by variant.
public final class DispatchLambda implements Function2 {
    /**
     * Set by the constructor. Values 0 to 10 name specific targets, and any other value reaches
     * the default branch.
     */
    public final int variant;
    /**
     * Its runtime type must fit the variant: a Function2 for 0, a User for 1, and so on. A
     * mismatch fails with ClassCastException when invoke runs, not when the object is built.
     */
    public final Object delegate;

    /**
     * i2 becomes the variant and obj the delegate.
     */
    public DispatchLambda(int i, int i2, Object obj) {
        this.variant = i2;
        this.delegate = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                // Variant 0 expects a String and a Boolean. booleanValue unboxes the flag, so a
                // null Boolean fails with NullPointerException before lg is checked.
                String lg = (String) obj;
                Boolean enabled = (Boolean) obj2;
                enabled.booleanValue();
                Intrinsics.checkNotNull("lg", lg);
                ((Function2) this.delegate).invoke(lg, enabled);
                return Unit.INSTANCE;
            case 1:
                // From here on, obj is a Composer and obj2 an Integer. The Integer is unboxed, so
                // it must not be null, but its value is not passed to the target.
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Each composable branch calls its target with the stored object, the given
                // composer and updateChangedFlags(1) as the changed argument, so the same flags go
                // out whatever obj2 held.
                MainScreenKt.DataUpdater((User) this.delegate, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 2:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                ParamBhaktScreenKt.showDetails((ParamBhaktScreen) this.delegate, composer2, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 3:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                GroupChatScreenKt.GroupHeader((GroupChatScreen) this.delegate, composer3, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 4:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                MantraPlayerKt.ShareCount((PostScore) this.delegate, composer4, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 5:
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).intValue();
                SupportChatViewKt.MessageText((MessageWindow) this.delegate, composer5, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 6:
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).intValue();
                FeedbackScreenKt.FaqItemCard((FAQItem) this.delegate, composer6, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 7:
                Composer composer7 = (Composer) obj;
                ((Integer) obj2).intValue();
                ReferralScreenKt.showReferralContent((ReferralScreen) this.delegate, composer7, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 8:
                Composer composer8 = (Composer) obj;
                ((Integer) obj2).intValue();
                SupportScreenKt.SupportBanner((SupportExtra) this.delegate, composer8, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 9:
                Composer composer9 = (Composer) obj;
                ((Integer) obj2).intValue();
                CameraPreviewKt.ImageCaptureOverlay((CameraState) this.delegate, composer9, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 10:
                Composer composer10 = (Composer) obj;
                ((Integer) obj2).intValue();
                CameraViewKt.closeButton((CameraOverlayTab) this.delegate, composer10, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            // Any variant not listed above, such as 11 or -1, lands here and needs a
            // MessageActions delegate.
            default:
                Composer composer11 = (Composer) obj;
                ((Integer) obj2).intValue();
                ImageViewerKt.MessageGifContent((MessageActions) this.delegate, composer11, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }

    /**
     * Forwarding form: variant 0, so invoke hands a String and a Boolean straight to function2.
     */
    public DispatchLambda(Function2 function2) {
        this.variant = 0;
        this.delegate = function2;
    }
}
