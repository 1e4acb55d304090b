package app.bottomsheet;

/**
 * Every switchingField value takes the same path: run the wrapped action once and return m9.v_2.a.
 * The index does not change behaviour.
 */
public final class WrappedAction implements A9.a_2 {
    public final A9.a_2 action;
    public final int switchingField;

    public WrappedAction(int switchingField, A9.a_2 action) {
        this.switchingField = switchingField;
        this.action = action;
    }

    @Override
    public final Object b() {
        switch (this.switchingField) {
            case 0:
                A9.a_2 voidAction = this.action;
                voidAction.b();
                return m9.v_2.a;
            case 1:
                A9.a_2 voidAction2 = this.action;
                voidAction2.b();
                return m9.v_2.a;
            case 2:
                A9.a_2 voidAction3 = this.action;
                voidAction3.b();
                return m9.v_2.a;
            case 3:
                A9.a_2 voidAction4 = this.action;
                voidAction4.b();
                return m9.v_2.a;
            default:
                A9.a_2 voidAction5 = this.action;
                voidAction5.b();
                return m9.v_2.a;
        }
    }
}
