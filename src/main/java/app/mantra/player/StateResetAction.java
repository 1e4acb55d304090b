/*
 * A callback that writes a fixed value into one captured state, chosen by variant: Boolean.FALSE
 * for 0, the string m for 1, and py for any other variant.
 */
package app.mantra.player;

import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;

public final class StateResetAction implements Function0 {
    public final int variant;
    public final MutableState $selectedTabIndex$delegate;

    public StateResetAction(MutableState mutableState, int i) {
        this.variant = i;
        this.$selectedTabIndex$delegate = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // The same state receives a Boolean in one variant and Strings in the others, so
                // each instance must be paired with a state that holds the matching type.
                this.$selectedTabIndex$delegate.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                this.$selectedTabIndex$delegate.setValue("m");
                return Unit.INSTANCE;
            default:
                this.$selectedTabIndex$delegate.setValue("py");
                return Unit.INSTANCE;
        }
    }
}
