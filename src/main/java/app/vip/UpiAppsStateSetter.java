package app.vip;

import N0.l0_2;

import A9.a_2;

public final class UpiAppsStateSetter implements a_2 {
    public final int mode;
    public final l0_2 state;

    public UpiAppsStateSetter(l0_2 state, int mode) {
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final Object b() {
        // Mode 0 stores "upiapps"; every other mode stores "ew". Both values are strings.
        switch (this.mode) {
            case 0:
                this.state.setValue("upiapps");
                break;
            default:
                this.state.setValue("ew");
                break;
        }
        return m9.v_2.a;
    }
}
