/*
 * A callback that writes one of two fixed strings into a captured MutableState, selected by the
 * constructor's mode.
 */
package app.vip;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class UpiAppsStateSetter implements Function0 {
    public final int mode;
    public final MutableState state;

    public UpiAppsStateSetter(MutableState state, int mode) {
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Mode 0 stores "upiapps" and any other mode stores "ew". No other state is touched.
        switch (this.mode) {
            case 0:
                this.state.setValue("upiapps");
                break;
            default:
                this.state.setValue("ew");
                break;
        }
        return Unit.INSTANCE;
    }
}
