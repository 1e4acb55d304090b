/*
 * A no-argument callback that mostly resets or redirects UI state, with kind choosing the target.
 * The effects are clearing a dialog, selecting a single chat message, navigating to support,
 * closing the reels or VIP sheet, removing the profile overlay, producing a new f4.r_2, or
 * touching a Room object. Each branch casts target to its own type.
 */
package app.bottomsheet;

import app.chat.ChatViewModel;
import app.chat.media.MessageActions;
import app.home.HomeContext;
import app.profile.ProfilePage;
import app.feed.action.ReelsPage;
import app.vip.VipScreen;

import com.dalriza.sanatan.data.GroupMessage;

import java.util.LinkedHashMap;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateResetAction implements Function0 {
    public final int kind;
    public final Object target;

    public StateResetAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Object target = this.target;
        switch (kind) {
            case 0: {
                DialogComponentType dismissedType = DialogComponentType.NONE;
                ((N0.u0_2) target).setValue(dismissedType);
                return Unit.INSTANCE;
            }
            case 1: {
                MessageActions actions = (MessageActions) target;
                ChatViewModel vm = actions.chatViewModel;
                // getClass makes a null view model throw before any state changes.
                vm.getClass();
                GroupMessage message = actions.message;
                Pair entry = new Pair(message.get_id(), message);
                // The LinkedHashMap returned for the id-message pair replaces messagesById
                // outright, so any previously selected messages are dropped rather than merged.
                LinkedHashMap singleMessage = n9.B_2.r(entry);
                vm.messagesById.setValue(singleMessage);
                Boolean forward = true;
                // Selection mode is switched on only after the selection is stored, so the
                // selection already holds this message when the flag is set.
                vm.selectionMode.setValue(forward);
                return Unit.INSTANCE;
            }
            case 2: {
                NavRoute supportRoute = UserScreen.premiumOverlayType;
                NegateIntLambda builder = new NegateIntLambda(0);
                HomeContext context = (HomeContext) target;
                context.navigate("support", builder);
                return Unit.INSTANCE;
            }
            case 3: {
                ReelsPage page = (ReelsPage) target;
                BottomSheetComponentType closedType = BottomSheetComponentType.NONE;
                page.setDisplayMode(closedType);
                return Unit.INSTANCE;
            }
            case 4: {
                ProfilePage page = (ProfilePage) target;
                NavRoute updateRoute =
                        ProfilePage.overlayType;
                page.removeOverlay(updateRoute);
                return Unit.INSTANCE;
            }
            case 5: {
                VipScreen viewModel = (VipScreen) target;
                BottomSheetComponentType closedType = BottomSheetComponentType.NONE;
                viewModel.setDisplayMode(closedType);
                return Unit.INSTANCE;
            }
            case 6: {
                f4.g_2 navigator = (f4.g_2) target;
                // A null navigator throws here; otherwise a new f4.r_2 is returned.
                navigator.getClass();
                return new f4.r_2();
            }
            default: {
                androidx.room.c_2 db = (androidx.room.c_2) target;
                // This is only a null check: a null db throws NullPointerException, otherwise Unit
                // is returned.
                db.getClass();
                return Unit.INSTANCE;
            }
        }
    }
}
