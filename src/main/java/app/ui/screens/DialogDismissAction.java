package app.ui.screens;

import functions.Function1;
import functions.VoidAction;
import intrinsics.Intrinsics;
import lang.Unit;
import results.ActivityResult;

public final class DialogDismissAction implements Function1 {
    public final VoidAction onDismiss;

    public DialogDismissAction(VoidAction onDismiss) {
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object value) {
        // The result's contents are ignored. A null result throws here, before onDismiss runs.
        Intrinsics.checkNotNullParameter("it", (ActivityResult) value);
        this.onDismiss.invoke();
        return Unit.INSTANCE;
    }
}
