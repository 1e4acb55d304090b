/*
 * Dispatches on an integer kind to one of thirteen numbered UI actions or a default, casting the
 * single captured target to the type that branch needs. Most branches change screen state and
 * return Unit: they open or close sheets and dialogs, navigate, or toggle or set a MutableState.
 * Kinds 3 and 6 instead return a value read from the target, either a list's size or an input's
 * text. Two navigation branches first start a background tracking coroutine.
 */
package app.ui.screens;

import ads.screen.AdsScreenModel;
import app.bottomsheet.BottomSheetComponentType;
import app.bottomsheet.DialogComponentType;
import app.bottomsheet.NavRoute;
import app.bottomsheet.NegateIntLambda;
import app.bottomsheet.UserScreen;
import app.camera.ui.CameraState;
import app.chat.GroupChatScreen;
import app.chat.GroupHomeScreen;
import app.feed.action.HelpClickTracker;
import app.home.HomeContext;
import app.mantra.player.MantraListScreen;
import app.music.MusicPlayerSection;
import app.profile.PremiumClickTracker;
import app.profile.ProfileEditScreen;
import app.profile.ProfilePage;
import app.sheets.PlayerSheets;
import app.wallpaper.GodProfileScreen;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.functions.Function0;
import input.TextInputState;
import androidx.compose.runtime.MutableState;

import java.util.List;

public final class ActionRunner implements Function0 {
    public final int kind;
    public final Object target;

    public ActionRunner(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Object target = this.target;
        // Any kind outside 0 to 12, negatives included, reaches the default branch, which writes a
        // fixed string into the target state.
        switch (this.kind) {
            case 0:
                ((Function0) target).invoke();
                return Unit.INSTANCE;
            case 1: {
                AdsScreenModel model = (AdsScreenModel) target;
                // Resets the selection before calling open, so the state is already null by the
                // time open runs.
                model.selection.setValue(null);
                model.open(ProfileEditScreen.DESTINATION);
                return Unit.INSTANCE;
            }
            case 2: {
                BottomSheetComponentType sheet = GodProfileScreen.SHEET;
                ((GodProfileScreen) target).showBottomSheet(sheet);
                return Unit.INSTANCE;
            }
            case 3:
                // Returns the list's current size boxed as an Integer, for example 4 for a
                // four-element list. This branch changes nothing.
                return ((List) target).size();
            case 4: {
                DialogComponentType none = DialogComponentType.NONE;
                ((GroupChatScreen) target).showDialog(none);
                return Unit.INSTANCE;
            }
            case 5: {
                DialogComponentType none = DialogComponentType.NONE;
                ((GroupHomeScreen) target).showDialog(none);
                return Unit.INSTANCE;
            }
            case 6:
                return ((TextInputState) target).getText();
            case 7: {
                // A new scope on the IO dispatcher runs the tracker. The default-arguments mask 3
                // leaves context and start at their defaults. launch returns at once, so the
                // navigation below does not wait for the tracking job.
                BuildersKt.launch$default(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), null, null, new HelpClickTracker(2, null), 3, null);
                NavRoute route = UserScreen.ROUTE;
                NegateIntLambda options = new NegateIntLambda(0);
                ((HomeContext) target).navigate("feedback", options);
                return Unit.INSTANCE;
            }
            case 8:
                ((MantraListScreen) target).reload();
                return Unit.INSTANCE;
            case 9: {
                BottomSheetComponentType sheet = PlayerSheets.SHEET;
                ((MusicPlayerSection) target).showBottomSheet(sheet);
                return Unit.INSTANCE;
            }
            case 10: {
                BottomSheetComponentType sheet = ProfileEditScreen.SHEET;
                ((ProfileEditScreen) target).showBottomSheet(sheet);
                return Unit.INSTANCE;
            }
            case 11: {
                // Same pattern as kind 7: the tracker starts on IO in a fresh scope, then
                // navigation follows without waiting for it.
                BuildersKt.launch$default(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), null, null, new PremiumClickTracker(2, null), 3, null);
                NavRoute route = UserScreen.ROUTE;
                NegateIntLambda options = new NegateIntLambda(0);
                ((ProfilePage) target).navigate("vip/profile", options);
                return Unit.INSTANCE;
            }
            case 12: {
                MutableState isFront = ((CameraState) target).isFront;
                // Flips the stored Boolean, so true becomes false. A null value makes the unboxing
                // cast throw.
                isFront.setValue(!(Boolean) isFront.getValue());
                return Unit.INSTANCE;
            }
            default:
                ((MutableState) target).setValue("ey");
                return Unit.INSTANCE;
        }
    }
}
