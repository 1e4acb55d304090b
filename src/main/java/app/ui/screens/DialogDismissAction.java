/*
 * Adapts a no-argument `onDismiss` to an activity-result callback. Every non-null `ActivityResult`
 * just runs `onDismiss`, whatever its code or data; a null result throws before `onDismiss` is
 * reached.
 */
package app.ui.screens;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import androidx.activity.result.ActivityResult;

public final class DialogDismissAction implements Function1 {
    public final Function0 onDismiss;

    public DialogDismissAction(Function0 onDismiss) {
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object value) {
        Intrinsics.checkNotNullParameter((ActivityResult) value, "it");
        this.onDismiss.invoke();
        return Unit.INSTANCE;
    }
}
