/*
 * A no-argument callback whose b does nothing and returns m9.v_2.a.
 */
package app.dfile.viewer;

public final class EmptyAction implements A9.a_2 {
    @Override
    public Object b() {
        return m9.v_2.a;
    }
}
