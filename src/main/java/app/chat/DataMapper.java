/*
 * Single-argument mapper whose kind picks one of three results.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DataMapper implements Function1 {
    public final int kind;

    public DataMapper(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            // Kind 0 returns Unit, kind 1 returns field B of the f4.e_2 argument, and any other
            // kind wraps androidx.lifecycle.E_2.a of the extras in a new i4.c_2.a_2.
            case 0:
                B9.o_2.f("it", (h.a_2) obj);
                return Unit.INSTANCE;
            case 1:
                return ((f4.e_2) obj).B;
            default:
                P2.a_2 extras = (P2.a_2) obj;
                B9.o_2.f("$this$initializer", extras);
                return new i4.c_2.a_2(androidx.lifecycle.E_2.a(extras));
        }
    }
}
