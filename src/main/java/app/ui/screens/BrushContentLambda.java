/*
 * Calls the loader's Box composable with the captured visibility, size and content each time it is
 * invoked with a Composer. The Int argument is unboxed and ignored.
 */
package app.ui.screens;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

public final class BrushContentLambda implements Function2 {
    public final boolean visible;
    public final float size;
    public final ComposableLambdaImpl content;

    public BrushContentLambda(boolean visible, float size, ComposableLambdaImpl content, int reserved) {
        this.visible = visible;
        this.size = size;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The changed mask is the fixed value 385 rather than anything captured, so every call
        // passes the same flags whatever the constructor received.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(385);
        ComposableLambdaImpl content = this.content;
        LoaderKt.Box(this.visible, this.size, content, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
