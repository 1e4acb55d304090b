/*
 * Calls the loader's Container composable with the captured visibility flag and content when
 * invoked with a Composer. The Int argument is unboxed, so it must be a non-null Number.
 */
package app.ui.screens;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

public final class BrushLambda implements Function2 {
    public final boolean visible;
    public final ComposableLambdaImpl content;

    public BrushLambda(boolean visible, ComposableLambdaImpl content, int reserved) {
        this.visible = visible;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Uses the fixed mask 49, independent of the constructor's arguments.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(49);
        ComposableLambdaImpl content = this.content;
        LoaderKt.Container(this.visible, content, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
