/*
 * Wraps a no-argument function that returns Unit.INSTANCE for any stored id; both switch arms
 * return the same value, so the id never changes the result.
 */
package app.profile;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ConstantResultAction implements Function0 {
    public final int $r8$classId;

    public ConstantResultAction(int i) {
        this.$r8$classId = i;
    }

    @Override // A9.a_2
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
