package app.ui.screens;

import composable.ComposableLambda;
import composeutil.ComposerUtils;
import core.Unit;
import functions.Function2;
import runtime.Composer;

/**
 * Renders LoaderKt.Box with the captured visibility, size and content. The last constructor
 * argument is not stored.
 */
public final class BrushContentLambda implements Function2 {
    public final boolean visible;
    public final float size;
    public final ComposableLambda content;

    public BrushContentLambda(boolean visible, float size, ComposableLambda content, int reserved) {
        this.visible = visible;
        this.size = size;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The flags are fixed at 385 and do not depend on any captured value.
        int updateChangedFlags = ComposerUtils.updateChangedFlags(385);
        ComposableLambda content = this.content;
        LoaderKt.Box(this.visible, this.size, content, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
