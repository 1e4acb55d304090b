/*
 * Runs one of eight small actions on a single target object, chosen by the kind given at
 * construction. The target is cast to the type that kind expects, so a mismatched pair fails with
 * ClassCastException only when execute runs. Kind 0 returns the parsed metadata of a GroupMessage;
 * every other kind returns v_2.a after its side effect.
 */
package app.media;

import app.bottomsheet.NavRoute;
import app.bottomsheet.NegateIntLambda;
import app.bottomsheet.UserScreen;

import app.astro.RashiScreenModel;

import app.book.BookReaderScreen;

import app.chat.GroupChatScreen;

import app.nav.Navigator;

import app.minelia.ShareKt;

import runtime.StateHolder;

import app.profile.UserRepo;

import com.dalriza.sanatan.data.GroupMessage;

import m9.v_2;

public final class ActionTask implements functions.VoidAction {
    public final int kind;
    public final Object target;

    public ActionTask(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object execute() {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                return GroupMessage.parseMessageMeta((GroupMessage) obj);
            case 1:
                ((RashiScreenModel) obj).rashiState.setValue(null);
                return v_2.a;
            case 2:
                ((BookReaderScreen) obj).showSheet(ShareKt.logTag);
                return v_2.a;
            case 3:
                ((GroupChatScreen) obj).uploadMedia(GroupChatScreen.deleteMessagesKey);
                return v_2.a;
            case 4:
                NavRoute navRoute = UserScreen.premiumOverlayType;
                ((Navigator) obj).navigate("support", new NegateIntLambda(0));
                return v_2.a;
            case 5:
                // Kind 5 runs the repository's pending action only when one is set; a null
                // pendingAction makes this kind a no-op.
                functions.VoidAction voidAction = ((UserRepo) obj).pendingAction;
                if (voidAction != null) {
                    voidAction.execute();
                }
                return v_2.a;
            case 6:
                ((StateHolder) obj).setValue(Boolean.FALSE);
                return v_2.a;
            default:
                ((androidx.room.c_2) obj).getClass();
                return v_2.a;
        }
    }
}
