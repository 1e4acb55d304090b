/*
 * Wraps an int kind and one target object so that many small no-argument callbacks can share one
 * class. invoke casts the target to the type its kind expects and does one step, such as resetting
 * a bottom sheet, navigating, toggling camera state or reading a list size. Most kinds return
 * Unit; kind 7 returns an Integer and every kind above 9 returns a Boolean.
 */
package app.book;

import A9.Function0;
import A9.Function1;
import L9.BuildersKt;
import L9.CoroutineScopeKt;
import L9.Dispatchers;
import app.bottomsheet.BottomSheetComponentType;
import app.bottomsheet.NegateIntLambda;
import app.camera.ui.CameraState;
import app.chat.ChatBoxContext;
import app.feed.action.GroupScreen;
import app.mantra.player.MantraPlayer;
import app.mantra.player.MantraPlayerViewModel;
import app.vip.VipPlan;
import app.wallpaper.GodProfileScreen;
import app.wallpaper.UnfollowCoroutine;
import m9.Unit;

import java.util.List;

// Runs one of several small no-argument actions, selected by kind.
public final class ActionTask implements Function0 {

    /**
     * Picks the branch in invoke: 0 to 9 have their own cases and any other value runs the default
     * branch.
     */
    public final int kind;
    /**
     * Its runtime type must match what the chosen kind casts it to, or invoke throws
     * ClassCastException.
     */
    public final Object target;

    public ActionTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Object unit = Unit.INSTANCE;
        boolean matches = false;
        Object target = this.target;
        switch (this.kind) {
            case 0:
                ((BookReaderScreen) target).showBottomSheet(BottomSheetComponentType.NONE);
                return unit;
            case 1:
                // Passes a new UnfollowCoroutine for the target screen to BuildersKt.c, together
                // with a scope built from Dispatchers.b; its return value is not used.
                BuildersKt.c(CoroutineScopeKt.a(Dispatchers.b), null, new UnfollowCoroutine((GodProfileScreen) target, null), 3);
                return unit;
            case 2:
                ((ChatBoxContext) target).onEmoji.invoke();
                return unit;
            case 3:
                f1.B_2.c((f1.B_2) target);
                return unit;
            case 4:
                ((GroupScreen) target).navigate("group/join", new NegateIntLambda(0));
                return unit;
            case 5:
                // The player view model is resumed before the sheet is reset to NONE.
                MantraPlayerViewModel.instance.resume();
                ((MantraPlayer) target).showBottomSheet(BottomSheetComponentType.NONE);
                return unit;
            case 6:
                ((Function0) target).invoke();
                return unit;
            case 7:
                // Returns the list's element count boxed as an Integer instead of Unit; a
                // three-item list gives 3.
                return Integer.valueOf(((List) target).size());
            case 8:
                CameraState cameraState = (CameraState) target;
                // XOR with true flips the current isToggled value, so false becomes true and true
                // becomes false.
                cameraState.toggleState.setValue(Boolean.valueOf(true ^ cameraState.isToggled()));
                return unit;
            case 9:
                ((Function1) target).invoke(VipPlan.VIP_PLUS);
                return unit;
            default:
                // A null field a gives false without consulting r; otherwise the result is
                // whatever r.b reports for it.
                String pattern = ((f4.k_2) target).a;
                if (pattern != null && f4.k_2.r.b(pattern)) {
                    matches = true;
                }
                return Boolean.valueOf(matches);
        }
    }
}
