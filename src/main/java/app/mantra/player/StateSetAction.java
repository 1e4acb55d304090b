/*
 * A callback that sets one captured state to a value picked by variant: Boolean.TRUE for 0, the
 * string upiapps for 1, and cards for any other variant.
 */
package app.mantra.player;

import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;

public final class StateSetAction implements Function0 {
    public final int variant;
    public final MutableState $showLocationDialog$delegate;

    public StateSetAction(MutableState mutableState, int i) {
        this.variant = i;
        this.$showLocationDialog$delegate = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                MutableState mutableState = this.$showLocationDialog$delegate;
                Boolean bool = Boolean.TRUE;
                mutableState.setValue(bool);
                return Unit.INSTANCE;
            case 1:
                // Variants 1 and 2 store strings, so for them the state passed in must hold a
                // String rather than the Boolean that variant 0 writes.
                this.$showLocationDialog$delegate.setValue("upiapps");
                return Unit.INSTANCE;
            default:
                this.$showLocationDialog$delegate.setValue("cards");
                return Unit.INSTANCE;
        }
    }
}
