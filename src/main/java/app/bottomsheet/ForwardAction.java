package app.bottomsheet;

/**
 * Both switchingField branches do the same thing: run callback once and return m9.v_2.a.
 */
public final class ForwardAction implements A9.a_2 {
    public final A9.a_2 callback;
    public final int switchingField;

    public ForwardAction(int switchingField, A9.a_2 callback) {
        this.switchingField = switchingField;
        this.callback = callback;
    }

    @Override
    public final Object b() {
        switch (this.switchingField) {
            case 0:
                A9.a_2 voidAction = this.callback;
                voidAction.b();
                return m9.v_2.a;
            default:
                A9.a_2 voidAction2 = this.callback;
                voidAction2.b();
                return m9.v_2.a;
        }
    }
}
