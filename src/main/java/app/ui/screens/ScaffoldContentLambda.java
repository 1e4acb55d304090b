/*
 * Composable content with two modes set by the constructor used. One mode replays
 * `OptionPickerKt.showOptions` with a list, a selected string and a `Function1`. The other replays
 * `MultiMediaViewerKt.ImageViewOverlay` with a `CameraOverlayTab`, a list and a `Function0`.
 * Because `owner` and `onAction` change type with `kind`, `invoke` casts them per branch, and each
 * constructor fixes `kind` to match its argument types.
 */
package app.ui.screens;

import app.camera.ui.CameraOverlayTab;
import app.camera.ui.MultiMediaViewerKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import java.util.List;
import kotlin.Function;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class ScaffoldContentLambda implements Function2 {
    public final int kind;
    /**
     * A `String` for kind 0 and a `CameraOverlayTab` for kind 1; `invoke` casts it to match.
     */
    public final Object owner;
    public final List items;
    /**
     * Typed as Function because it holds a Function1 for kind 0 and a Function0 for kind 1.
     */
    public final Function onAction;

    /**
     * Builds kind 1, so `invoke` takes the `ImageViewOverlay` branch with this tab as its owner.
     */
    public ScaffoldContentLambda(CameraOverlayTab owner, List items, Function0 onAction, int unused) {
        this.kind = 1;
        this.owner = owner;
        this.items = items;
        this.onAction = onAction;
    }

    /**
     * Builds kind 0; the `String` becomes the second argument of `showOptions`.
     */
    public ScaffoldContentLambda(List items, String owner, Function1 onAction, int unused) {
        this.kind = 0;
        this.items = items;
        this.owner = owner;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Number) changedObj).intValue();
        switch (this.kind) {
            case 0:
                // Uses a fixed flag constant rather than the caller's change bits.
                OptionPickerKt.showOptions(this.items, (String) this.owner, (Function1) this.onAction, composer, RecomposeScopeImplKt.updateChangedFlags(3079));
                return Unit.INSTANCE;
            // Any kind other than 0 reaches here, which in practice is only kind 1 because no
            // other constructor exists.
            default:
                MultiMediaViewerKt.ImageViewOverlay((CameraOverlayTab) this.owner, this.items, (Function0) this.onAction, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
