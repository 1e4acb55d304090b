/*
 * A callback that stores one of two fixed labels in a captured MutableState, depending on the
 * constructor's mode.
 */
package app.vip;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ModeLabelSetter implements Function0 {
    public final int mode;
    public final MutableState label;

    public ModeLabelSetter(MutableState label, int mode) {
        this.mode = mode;
        this.label = label;
    }

    @Override
    public final Object invoke() {
        // Mode 0 yields "vip+" and any other mode, for example 1, yields "pm", so both branches
        // write a String.
        switch (this.mode) {
            case 0:
                this.label.setValue("vip+");
                break;
            default:
                this.label.setValue("pm");
                break;
        }
        return Unit.INSTANCE;
    }
}
