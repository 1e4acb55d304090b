package app.bottomsheet;

/**
 * A no-op action. Calling b() has no effect and always returns m9.v_2.a.
 */
public final class EmptyAction implements A9.a_2 {
    @Override
    public final Object b() {
        return m9.v_2.a;
    }
}
