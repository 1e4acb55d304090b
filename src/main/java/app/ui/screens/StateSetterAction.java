/*
 * Writes to one `MutableState` on each call: kind 0 flips a Boolean, kind 1 stores "y", and any
 * other kind stores "upiapps". The state's value type must fit the kind, or kind 0's Boolean cast
 * throws.
 */
package app.ui.screens;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import androidx.compose.runtime.MutableState;

public final class StateSetterAction implements Function0 {
    public final int kind;
    public final MutableState state;

    public StateSetterAction(MutableState mutableState, int kind) {
        this.kind = kind;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Reads then writes, so true becomes false and false becomes true; a null value
                // throws on unboxing.
                this.state.setValue(Boolean.valueOf(!((Boolean) this.state.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 1:
                this.state.setValue("y");
                return Unit.INSTANCE;
            default:
                this.state.setValue("upiapps");
                return Unit.INSTANCE;
        }
    }
}
