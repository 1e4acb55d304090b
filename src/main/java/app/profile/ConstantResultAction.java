package app.profile;

import A9.a_2;
import m9.v_2;

public final class ConstantResultAction implements a_2 {
    public final int $r8$classId;

    public ConstantResultAction(int i) {
        this.$r8$classId = i;
    }

    @Override // A9.a_2
    public final Object b() {
        // Both branches return the same value, so the id has no effect on the result.
        switch (this.$r8$classId) {
            case 0:
                return v_2.a;
            default:
                return v_2.a;
        }
    }
}
