/*
 * Stores the arguments of a PlayerSliderKt.timeSlider call and replays that call, with the same
 * width, height, duration and callbacks, whenever k is invoked with a composer.
 */
package app.dfile.viewer;

public final class ContentRenderAction implements A9.p_2 {
    public final int width;
    public final int height;
    public final long duration;
    public final A9.a_2 onStart;
    public final A9.l_2 onEnd;
    public final int changedFlags;
    public final int flags;

    public ContentRenderAction(int width, int height, long duration, A9.a_2 onStart, A9.l_2 onEnd, int changedFlags, int flags) {
        this.width = width;
        this.height = height;
        this.duration = duration;
        this.onStart = onStart;
        this.onEnd = onEnd;
        this.changedFlags = changedFlags;
        this.flags = flags;
    }

    @Override
    public Object k(Object composerObj, Object changedObj) {
        N0.i_2 composer = (N0.i_2) composerObj;
        ((Integer) changedObj).intValue();
        // Only changedFlags is adjusted, gaining bit 0 before J7.d_2.z (for example 2 becomes 3);
        // flags is passed through untouched as the last argument.
        int changed = J7.d_2.z(this.changedFlags | 1);
        PlayerSliderKt.timeSlider(this.width, this.height, this.duration, this.onStart, this.onEnd, composer, changed, this.flags);
        return m9.v_2.a;
    }
}
