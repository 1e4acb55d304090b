/*
 * A no-argument callback that writes into one captured Compose state, with the value chosen by the
 * variant fixed at construction.
 */
package app.mantra.player;

import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;

public final class EliteStateAction implements Function0 {
    public final int variant;
    public final MutableState $showPermissionDialog$delegate;

    public EliteStateAction(MutableState mutableState, int i) {
        this.variant = i;
        this.$showPermissionDialog$delegate = mutableState;
    }

    @Override
    public final Object invoke() {
        // Variant 0 stores Boolean.TRUE and any other variant stores the string "cards", so the
        // state holder receives either type at runtime.
        switch (this.variant) {
            case 0:
                this.$showPermissionDialog$delegate.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            default:
                this.$showPermissionDialog$delegate.setValue("cards");
                return Unit.INSTANCE;
        }
    }
}
