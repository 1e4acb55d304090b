/*
 * Groups several no-argument callbacks under one class, keyed by an int kind and a single target
 * that each kind casts to its own type. Invoking it closes a screen, resets a sheet, hands a
 * reaction job to BuildersKt.c, starts a puja action, activates the camera, reads a pair value, or
 * calls a on the target. Kind 5 returns a String or null; the others return Unit.
 */
package app.book;

import A9.Function0;
import A9.Function2;
import L9.BuildersKt;
import L9.CoroutineScopeKt;
import L9.Dispatchers;
import app.bottomsheet.BottomSheetComponentType;
import app.camera.ui.CameraState;
import app.chat.media.MessageActions;
import app.chat.media.SendReactionSuspendLambda;
import app.mandir.MandirAction;
import com.dalriza.sanatan.data.MessageMeta;
import com.dalriza.sanatan.data.ReactionData;
import m9.Lazy;
import m9.Pair;
import m9.Unit;

import java.util.Map;

public final class CallbackTask implements Function0 {

    /**
     * Picks the branch: 0 to 5 have cases, and any other value runs the default.
     */
    public final int kind;
    public final Object target;

    public CallbackTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Object unit = Unit.INSTANCE;
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((BookScreen2) target).close();
                return unit;
            case 1:
                ((TtsReaderScreen) target).showBottomSheet(BottomSheetComponentType.NONE);
                return unit;
            case 2:
                MessageActions messageActions = (MessageActions) target;
                MessageMeta messageMeta = messageActions.message.getMessageMeta();
                Map<Long, ReactionData> reactions;
                ReactionData reactionData;
                String reaction;
                // Walks the message meta, its reactions map, the entry keyed by the current user
                // id and that entry's text, and falls back to an empty string as soon as any link
                // is null.
                if (messageMeta == null || (reactions = messageMeta.getReactions()) == null
                        || (reactionData = reactions.get(Long.valueOf(messageActions.getCurrentUserId()))) == null
                        || (reaction = reactionData.getReaction()) == null) {
                    reaction = "";
                }
                reaction.equals("\uD83D\uDC4D");
                BuildersKt.c(CoroutineScopeKt.a(Dispatchers.b), null, new SendReactionSuspendLambda(2, null), 3);
                return unit;
            case 3:
                ((Function2) target).invoke(MandirAction.START_PUJA, Long.valueOf(1000L));
                return unit;
            case 4:
                ((CameraState) target).activeState.setValue(Boolean.TRUE);
                return unit;
            case 5:
                // Casts the target's field h to Lazy and reads its value; a null pair gives null,
                // and otherwise the result is its x component cast to String.
                Pair pair = (Pair) ((Lazy) ((f4.k_2) target).h).getValue();
                return pair != null ? (String) pair.x : null;
            default:
                ((f.m_2) target).a(h.l_2.a(i.e_2.f_2.a));
                return unit;
        }
    }
}
