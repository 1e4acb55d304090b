package app.vip;

import N0.l0_2;

import A9.a_2;

public final class ModeFlagSetter implements a_2 {
    public final int mode;
    public final l0_2 flag;

    public ModeFlagSetter(l0_2 flag, int mode) {
        this.mode = mode;
        this.flag = flag;
    }

    @Override
    public final Object b() {
        // Mode 0 stores the string "vip"; any other mode stores Boolean.TRUE, so readers must
        // accept either type.
        switch (this.mode) {
            case 0:
                this.flag.setValue("vip");
                break;
            default:
                this.flag.setValue(Boolean.TRUE);
                break;
        }
        return m9.v_2.a;
    }
}
