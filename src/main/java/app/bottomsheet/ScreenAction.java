/*
 * A no-argument callback over one target, with kind choosing the effect. The effects are running a
 * held callback, going back from the landscape viewer or VIP screen, closing the music player
 * sheet, stopping playback through a PlayerStopper, removing the feedback overlay, reading a value
 * out of a navigation entry's saved state, or navigating a UserScreen to "support". Kind 6 is the
 * only branch that returns something other than Unit and the only one that throws on purpose.
 */
package app.bottomsheet;

import app.gyan.viewer.LandscapeViewerScreen;
import app.music.MusicPlayerSection;
import app.music.PlayerStopper;
import app.profile.FeedbackScreen;
import app.vip.VipScreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ScreenAction implements Function0 {
    public final int kind;
    public final Object target;

    public ScreenAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Object target = this.target;
        switch (kind) {
            case 0: {
                CallbackHolder holder = (CallbackHolder) target;
                // The held callback's result is dropped and Unit is returned.
                holder.callback.invoke();
                return Unit.INSTANCE;
            }
            case 1: {
                LandscapeViewerScreen self = (LandscapeViewerScreen) target;
                self.goBack();
                return Unit.INSTANCE;
            }
            case 2: {
                MusicPlayerSection self = (MusicPlayerSection) target;
                self.setDisplayMode(BottomSheetComponentType.NONE);
                return Unit.INSTANCE;
            }
            case 3: {
                PlayerStopper chooser = (PlayerStopper) target;
                chooser.stopAction.invoke();
                return Unit.INSTANCE;
            }
            case 4: {
                NavRoute self = FeedbackScreen.overlayType;
                FeedbackScreen host = (FeedbackScreen) target;
                host.removeOverlay(self);
                return Unit.INSTANCE;
            }
            case 5: {
                VipScreen self = (VipScreen) target;
                self.goBack();
                return Unit.INSTANCE;
            }
            case 6: {
                f4.e_2 entry = (f4.e_2) target;
                i4.c_2 handle = entry.D;
                // Saved state may be read only once the entry is on the back stack and before it
                // is destroyed. The two checks run in that order, so an entry that was never added
                // reports the first message.
                if (!handle.i) {
                    throw new IllegalStateException(
                            "You cannot access the NavBackStackEntry's SavedStateHandle until it is"
                                    + " added to the NavController's back stack (i.e., the Lifecycle of"
                                    + " the NavBackStackEntry reaches the CREATED state).");
                }
                if (handle.j.c == androidx.lifecycle.Lifecycle.State.DESTROYED) {
                    throw new IllegalStateException(
                            "You cannot access the NavBackStackEntry's SavedStateHandle after the"
                                    + " NavBackStackEntry is destroyed.");
                }
                // The i4.c_2.a_2 object is fetched only after both checks pass, and its x field is
                // returned as the result.
                i4.c_2.a_2 savedState =
                        (i4.c_2.a_2) androidx.lifecycle.M_2.b_2.a(
                                        handle.a,
                                        (androidx.lifecycle.M_2.c_2) handle.m.getValue(),
                                        4)
                                .a(B9.C_2.a(i4.c_2.a_2.class));
                return savedState.x;
            }
            default: {
                NavRoute supportRoute = UserScreen.premiumOverlayType;
                NegateIntLambda builder = new NegateIntLambda(0);
                UserScreen host = (UserScreen) target;
                // Navigation goes to the literal "support" route with a new NegateIntLambda(0).
                host.navigate("support", builder);
                return Unit.INSTANCE;
            }
        }
    }
}
