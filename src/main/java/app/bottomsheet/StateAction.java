/*
 * Replays one of two composable calls with stored values. The first constructor fixes kind 0 and
 * draws OptionColumnKt.ToggleContent; the second fixes kind 1 and draws
 * StringProcessorViewKt.StringProcessorView for a chat message. argument and target are untyped
 * Objects, so each branch casts them back to what its constructor stored.
 */
package app.bottomsheet;

import app.chat.media.MessageActions;
import app.chat.media.StringProcessorViewKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StateAction implements Function2 {
    public final int kind;
    public final Object argument;
    public final Object target;
    public final boolean extra;

    /**
     * The N0.u0_2 goes into argument and the V0.b_2 into target, and branch 0 reads them back in
     * that crossed order.
     */
    public StateAction(boolean field, N0.u0_2 target, V0.b_2 argument, int ints) {
        this.kind = 0;
        this.extra = field;
        this.argument = target;
        this.target = argument;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        int kind = this.kind;
        N0.i_2 composer = (N0.i_2) o1;
        ((Integer) o2).getClass();
        switch (kind) {
            case 0: {
                int c0 = J7.d_2.z(385);
                boolean isTyping = this.extra;
                N0.u0_2 target = (N0.u0_2) this.argument;
                V0.b_2 content = (V0.b_2) this.target;
                OptionColumnKt.ToggleContent(isTyping, target, content, composer, c0);
                return Unit.INSTANCE;
            }
            default: {
                int c0 = J7.d_2.z(1);
                MessageActions messageActions = (MessageActions) this.target;
                boolean isMine = this.extra;
                // Here the int result comes first, unlike the other calls, and the message string
                // follows messageActions.
                StringProcessorViewKt.StringProcessorView(c0, composer, messageActions, (String) this.argument, isMine);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * kind is always 1 for this constructor, whatever int is passed; the message becomes argument
     * and the actions become target.
     */
    public StateAction(int kind, MessageActions messageActions, String message, boolean isMine) {
        this.kind = 1;
        this.argument = message;
        this.target = messageActions;
        this.extra = isMine;
    }
}
