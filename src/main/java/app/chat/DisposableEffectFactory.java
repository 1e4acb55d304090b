/*
 * Single-argument callback with two behaviors, picked by kind.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DisposableEffectFactory implements Function1 {
    public final int kind;
    public final Object owner;

    public DisposableEffectFactory(int i, Object obj) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            // Kind 0 serves as a disposable-effect body and returns a ResetLoadingAction bound to
            // the captured screen. Any other kind ignores its argument and runs the captured
            // Function0.
            case 0:
                B9.o_2.f("$this$DisposableEffect", (N0.K_2) obj);
                return new ResetLoadingAction((GroupChatScreen) this.owner);
            default:
                B9.o_2.f("it", (h.a_2) obj);
                ((Function0) this.owner).invoke();
                return Unit.INSTANCE;
        }
    }
}
