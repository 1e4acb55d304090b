/*
 * Replays DfileViewerKt.clickableItem with a stored ViewerContext, delay and click callback each
 * time k is called with a composer.
 */
package app.dfile.viewer;

public final class DelayedAction implements A9.p_2 {
    public final ViewerContext state;
    public final long delay;
    public final A9.a_2 onClick;

    public DelayedAction(ViewerContext state, long delay, A9.a_2 onClick, int unusedFlag) {
        this.state = state;
        this.delay = delay;
        this.onClick = onClick;
    }

    @Override
    public Object k(Object composerObj, Object changedObj) {
        N0.i_2 composer = (N0.i_2) composerObj;
        ((Integer) changedObj).intValue();
        // The flags are the fixed value 1 passed through J7.d_2.z, not derived from any caller or
        // constructor value.
        int changed = J7.d_2.z(1);
        DfileViewerKt.clickableItem(state, delay, onClick, composer, changed);
        return m9.v_2.a;
    }
}
