package app.dfile.viewer;

public final class ScaledCallback implements A9.l_2 {
    public final A9.l_2 callback;
    public final int scale;

    public ScaledCallback(int scale, A9.l_2 callback) {
        this.callback = callback;
        this.scale = scale;
    }

    @Override
    public Object c(Object obj) {
        float value = ((Float) obj).floatValue();
        // The float product is truncated toward zero: scale 100 and value 0.257 give 25. NaN gives
        // 0, and values too large saturate at the int limits.
        Integer scaled = (int) (this.scale * value);
        this.callback.c(scaled);
        return m9.v_2.a;
    }
}
