/*
 * Maps one argument by kind: it halves an Integer, unwraps a ContextWrapper to its base context,
 * or passes 0.99 to an h1.C_2 receiver and returns Unit.
 */
package app.bottomsheet;

import android.content.Context;
import android.content.ContextWrapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ContextResolver implements Function1 {
    public final int kind;

    public ContextResolver(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0: {
                // Division truncates toward zero, so 9 gives 4 and -9 gives -4.
                return ((Integer) value).intValue() / 2;
            }
            case 1: {
                Context context = (Context) value;
                // A Context that is not a ContextWrapper yields null rather than itself.
                return context instanceof ContextWrapper
                        ? ((ContextWrapper) context).getBaseContext()
                        : null;
            }
            default: {
                h1.C_2 scope = (h1.C_2) value;
                scope.c(0.99F);
                return Unit.INSTANCE;
            }
        }
    }
}
