/*
 * Re-invokes one of two composables when Compose restarts a scope. Variant 0 renders a
 * CoreScreen's Content, and any other variant renders the unknown-file-type view for a
 * ViewerContext. The target is cast according to the variant, so the target and the variant must
 * be paired when the object is built.
 */
package app.bottomsheet;

import app.dfile.viewer.DfileViewerKt;
import app.dfile.viewer.ViewerContext;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ActionDispatchLambda implements Function2 {
    public final int variant;
    public final Object target;
    public final int changed;

    /**
     * Arguments arrive as (changed, variant, target), an order that differs from the field order.
     */
    public ActionDispatchLambda(int i, int i2, Object obj) {
        this.variant = i2;
        this.target = obj;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Composer composer = (Composer) obj;
        Integer num = (Integer) obj2;
        switch (i) {
            case 0:
                num.getClass();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ((CoreScreen) this.target).Content(composer, changedFlags);
                return Unit.INSTANCE;
            default:
                num.intValue();
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                DfileViewerKt.unknownFileType((ViewerContext) this.target, composer, changedFlags2);
                return Unit.INSTANCE;
        }
    }
}
