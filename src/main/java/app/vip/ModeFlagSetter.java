/*
 * A callback that sets a captured MutableState to one of two fixed values, picked by the mode
 * passed to the constructor.
 */
package app.vip;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ModeFlagSetter implements Function0 {
    public final int mode;
    public final MutableState flag;

    public ModeFlagSetter(MutableState flag, int mode) {
        this.mode = mode;
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        // Mode 0 writes the string "vip". Every other mode value goes to default and writes
        // Boolean.TRUE.
        switch (this.mode) {
            case 0:
                this.flag.setValue("vip");
                break;
            default:
                this.flag.setValue(Boolean.TRUE);
                break;
        }
        return Unit.INSTANCE;
    }
}
