/*
 * Adapts a three-argument callback to ZoomableComposables.applyZoomAndPan: f receives two g1.b_2
 * values and a Float progress, and forwards their a fields together with the start point, spring
 * and state fixed at construction.
 */
package app.dfile.viewer;

public final class AnimationBlendFunction implements A9.q_2 {
    public final float startX;
    public final float startY;
    public final N0.i0_2 spring;
    public final N0.l0_2 state;

    public AnimationBlendFunction(float startX, float startY, N0.i0_2 spring, N0.l0_2 state) {
        this.startX = startX;
        this.startY = startY;
        this.spring = spring;
        this.state = state;
    }

    @Override
    public Object f(Object startValObj, Object endValObj, Object progressObj) {
        // The casts throw ClassCastException if a caller passes anything other than g1.b_2 values
        // and a Float.
        g1.b_2 startVal = (g1.b_2) startValObj;
        g1.b_2 endVal = (g1.b_2) endValObj;
        float progress = ((Float) progressObj).floatValue();

        return ZoomableComposables.applyZoomAndPan(
                startX,
                startY,
                spring,
                state,
                startVal.a,
                progress,
                endVal.a
        );
    }
}
