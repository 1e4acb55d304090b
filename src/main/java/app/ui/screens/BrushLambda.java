package app.ui.screens;

import composable.ComposableLambda;
import composeutil.ComposerUtils;
import core.Unit;
import functions.Function2;
import runtime.Composer;

/**
 * Renders LoaderKt.Container with the captured visibility and content. The last constructor
 * argument is not stored.
 */
public final class BrushLambda implements Function2 {
    public final boolean visible;
    public final ComposableLambda content;

    public BrushLambda(boolean visible, ComposableLambda content, int reserved) {
        this.visible = visible;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Uses fixed flags of 49 on every call.
        int updateChangedFlags = ComposerUtils.updateChangedFlags(49);
        ComposableLambda content = this.content;
        LoaderKt.Container(this.visible, content, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
