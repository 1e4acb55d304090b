/*
 * A no-argument action chosen by `kind`. Its actions include refreshing, toggling the loaded
 * rashi, navigating, calling a flower-choice callback, reloading, and resetting dialog or
 * bottom-sheet types to NONE. Kind 0 and the default branch return a value, and every other kind
 * returns `Unit`. The default reads a `String` from a `Holder`'s state and wraps it in a
 * `ValueItem`, or returns null when the string is null.
 */
package app.ui.screens;

import app.camera.ui.CameraOverlayTab;
import app.chat.GroupChatScreen;
import app.mandir.FlowerChoice;
import app.mandir.MandirScreen;
import app.profile.DialogController;
import app.profile.ProfileResult;
import app.rashi.RashiViewModel;
import com.dalriza.sanatan.data.Rashi;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.State;
import kotlin.Unit;
import model.Holder;
import app.bottomsheet.BottomSheetComponentType;
import app.bottomsheet.DialogComponentType;
import app.bottomsheet.UserScreen;
import refresh.Refreshable;
import androidx.compose.runtime.MutableState;
import text.ValueItem;

public final class SwitchedAction implements Function0 {
    public final int kind;
    public final Object target;

    public SwitchedAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                // Returns whatever `refresh` returns rather than `Unit`, so a kind 0 caller gets
                // that result back.
                return ((Refreshable) target).refresh();
            case 1:
                MutableState mutableState = ((RashiViewModel) target).rashiState;
                // Works as a toggle: with no rashi loaded it fetches one, otherwise it clears the
                // state to null, so a second tap after a load hides it again.
                if ((Rashi) mutableState.getValue() == null) {
                    ((RashiViewModel) target).fetchRashi();
                } else {
                    mutableState.setValue(null);
                }
                return Unit.INSTANCE;
            case 2:
                ((GroupChatScreen) target).navigateTo(CameraOverlayTab.cameraOverlayTab);
                return Unit.INSTANCE;
            case 3:
                ((Function2) target).invoke(FlowerChoice.CHOOSE_FLOWER_END, 0L);
                return Unit.INSTANCE;
            case 4:
                ((MandirScreen) target).reload();
                return Unit.INSTANCE;
            case 5:
                ((MutableState) target).setValue(ProfileResult.SUCCESS);
                return Unit.INSTANCE;
            case 6:
                ((DialogController) target).setDialogComponentType(DialogComponentType.NONE);
                return Unit.INSTANCE;
            case 7:
                ((UserScreen) target).setDisplayMode(BottomSheetComponentType.NONE);
                return Unit.INSTANCE;
            case 8:
                ((Function0) target).invoke();
                return Unit.INSTANCE;
            // Kind 9 and any higher value end here; `target` must be a `Holder` whose state is a
            // `State` holding a `String`.
            default:
                String str = (String) ((State) ((Holder) target).state).getValue();
                // A non-null string becomes `ValueItem(str, 0)`; a null string yields null rather
                // than an item.
                return str != null ? new ValueItem(str, 0) : null;
        }
    }
}
