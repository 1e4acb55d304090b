package ads.screen;

public final class RepeatAction implements A9.a_2 {
    public final int selector;
    public final A9.a_2 action;

    public RepeatAction(int nargs, A9.a_2 delegate) {
        selector = nargs;
        action = delegate;
    }

    @Override
    public final Object b() {
        // Each selector runs the delegate exactly once, so the selector never changes behaviour.
        switch(selector) {
            case 0: 
                action.b();
                return m9.v_2.a;
            case 1: 
                action.b();
                return m9.v_2.a;
            default: 
                action.b();
                return m9.v_2.a;
        }
    }
}
