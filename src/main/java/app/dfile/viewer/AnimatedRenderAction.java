/*
 * Stores the arguments of a PlayerSliderKt.playerSlider call and replays that call each time k is
 * invoked with a composer, returning m9.v_2.a.
 */
package app.dfile.viewer;

public final class AnimatedRenderAction implements A9.p_2 {
    public final float alpha;
    public final A9.a_2 onStart;
    public final long duration;
    public final A9.l_2 onEnd;
    public final int changedFlags;

    public AnimatedRenderAction(float alpha, A9.a_2 onStart, long duration, A9.l_2 onEnd, int changedFlags) {
        this.alpha = alpha;
        this.onStart = onStart;
        this.duration = duration;
        this.onEnd = onEnd;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object k(Object composerObj, Object changedObj) {
        N0.i_2 composer = (N0.i_2) composerObj;
        ((Integer) changedObj).intValue();
        // The boxed second argument is unboxed but its value is unused; instead the stored flags,
        // with bit 0 set (4 becomes 5), go through J7.d_2.z.
        int changed = J7.d_2.z(this.changedFlags | 1);
        PlayerSliderKt.playerSlider(this.alpha, this.onStart, this.duration, this.onEnd, composer, changed);
        return m9.v_2.a;
    }
}
