/*
 * Compose content lambda that renders either a single chat text box or the whole message list,
 * depending on kind. The four captured objects are cast to different types per kind.
 */
package app.chat;

import com.dalriza.sanatan.data.GroupMessage;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class GroupMessageRenderer implements Function2 {
    public final int kind;
    public final Object owner;
    public final Object p1;
    public final Object p2;
    public final Object p3;

    /**
     * kind comes from the last argument. The four object arguments fill owner, p1, p2 and p3 in
     * that order.
     */
    public GroupMessageRenderer(Object obj, Object obj2, Object obj3, Object obj4, int i, int i2) {
        this.kind = i2;
        this.owner = obj;
        this.p1 = obj2;
        this.p2 = obj3;
        this.p3 = obj4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            // Kind 0 needs a String owner, an N0.u0_2, a GroupMessage and a ChatBoxContext, with a
            // fixed 7 as flags.
            case 0:
                N0.i_2 composer = (N0.i_2) obj;
                ((Integer) obj2).getClass();
                ChatTextBoxKt.ChatTextBox((String) this.owner, (N0.u0_2) this.p1, (GroupMessage) this.p2, (ChatBoxContext) this.p3, composer, J7.d_2.z(7));
                return Unit.INSTANCE;
            // Any other kind needs a GroupChatScreen, a C0.J_2 list state, an L9.C_2 scope and a
            // k4.c_2, with 4097 as flags.
            default:
                N0.i_2 composer2 = (N0.i_2) obj;
                ((Integer) obj2).getClass();
                GroupChatScreenKt.GroupChatMessages((GroupChatScreen) this.owner, (C0.J_2) this.p1, (L9.C_2) this.p2, (k4.c_2) this.p3, composer2, J7.d_2.z(4097));
                return Unit.INSTANCE;
        }
    }
}
