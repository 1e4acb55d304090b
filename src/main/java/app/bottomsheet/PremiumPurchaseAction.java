/*
 * On each invoke, hands a PurchaseCoroutine built from the held PremiumExtra, UserScreen and
 * N0.l0_2 holder to L9.e_2.c, with the held L9.C_2 value as the first argument.
 */
package app.bottomsheet;

import com.dalriza.sanatan.data.PremiumExtra;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PremiumPurchaseAction implements Function0 {
    public final L9.C_2 kind;
    public final PremiumExtra target;
    public final UserScreen argument;
    public final N0.l0_2 extra;

    public PremiumPurchaseAction(
            L9.C_2 kind,
            PremiumExtra target,
            UserScreen argument,
            N0.l0_2 extra) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.extra = extra;
    }

    @Override
    public final Object invoke() {
        // A new PurchaseCoroutine is constructed on every invoke, so no coroutine object is shared
        // between clicks; the trailing null is its last constructor argument.
        L9.e_2.c(
                this.kind,
                null,
                new PurchaseCoroutine(this.target, this.argument, this.extra, null),
                3);
        return Unit.INSTANCE;
    }
}
