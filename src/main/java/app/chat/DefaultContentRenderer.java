package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Compose content lambda that draws GroupChatPlaceholder with the composer it is given, casting
 * the integer argument without reading it.
 */
public final class DefaultContentRenderer implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        N0.i_2 composer = (N0.i_2) obj;
        ((Integer) obj2).getClass();
        GroupChatScreenKt.GroupChatPlaceholder(composer, J7.d_2.z(1));
        return Unit.INSTANCE;
    }
}
