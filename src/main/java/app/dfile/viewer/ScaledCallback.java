/*
 * Turns a Float into an Integer by multiplying by scale and truncating, then passes the result to
 * the wrapped callback.
 */
package app.dfile.viewer;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class ScaledCallback implements Function1 {
    public final Function1 callback;
    public final int scale;

    public ScaledCallback(int scale, Function1 callback) {
        this.callback = callback;
        this.scale = scale;
    }

    @Override
    public Object invoke(Object obj) {
        float value = ((Float) obj).floatValue();
        // For scale 300 and value 0.5f this yields 150; 0.999f yields 299 because the cast
        // truncates 299.7.
        Integer scaled = (int) (this.scale * value);
        this.callback.invoke(scaled);
        return Unit.INSTANCE;
    }
}
