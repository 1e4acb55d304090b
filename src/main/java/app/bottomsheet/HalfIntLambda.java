/*
 * Halves an Integer by truncating division, so 5 gives 2 and -5 gives -2.
 */
package app.bottomsheet;

import kotlin.jvm.functions.Function1;

public final class HalfIntLambda implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return Integer.valueOf(((Integer) obj).intValue() / 2);
    }
}
