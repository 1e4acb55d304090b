/*
 * A no-argument callback that writes one fixed value into a captured MutableState, chosen by the
 * mode given at construction.
 */
package app.vip;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class EyStateSetter implements Function0 {
    public final int mode;
    public final MutableState state;

    public EyStateSetter(MutableState state, int mode) {
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Mode 0 stores the string "ey". Any other mode, such as 1 or -1, falls to default and
        // stores Boolean.TRUE instead of a string.
        switch (this.mode) {
            case 0:
                this.state.setValue("ey");
                break;
            default:
                this.state.setValue(Boolean.TRUE);
                break;
        }
        return Unit.INSTANCE;
    }
}
