package app.vip;

import N0.l0_2;

import A9.a_2;

public final class ModeLabelSetter implements a_2 {
    public final int mode;
    public final l0_2 label;

    public ModeLabelSetter(l0_2 label, int mode) {
        this.mode = mode;
        this.label = label;
    }

    @Override
    public final Object b() {
        // Mode 0 writes "vip+"; every other mode, including negative ones, writes "pm".
        switch (this.mode) {
            case 0:
                this.label.setValue("vip+");
                break;
            default:
                this.label.setValue("pm");
                break;
        }
        return m9.v_2.a;
    }
}
