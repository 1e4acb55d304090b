package ads.screen;

public final class NoOpAction implements A9.a_2 {
    public final int selector;

    public NoOpAction(int nargs) {
        selector = nargs;
    }

    @Override
    public final Object b() {
        // Every selector returns the same value with no side effect.
        switch(selector) {
            case 0: 
                return m9.v_2.a;
            case 1: 
                return m9.v_2.a;
            default: 
                return m9.v_2.a;
        }
    }
}
