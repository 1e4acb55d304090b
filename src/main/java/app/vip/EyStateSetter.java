package app.vip;

import N0.l0_2;

import A9.a_2;

public final class EyStateSetter implements a_2 {
    public final int mode;
    public final l0_2 state;

    public EyStateSetter(l0_2 state, int mode) {
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final Object b() {
        // Mode 0 stores "ey"; any other mode stores Boolean.TRUE in the same state.
        switch (this.mode) {
            case 0:
                this.state.setValue("ey");
                break;
            default:
                this.state.setValue(Boolean.TRUE);
                break;
        }
        return m9.v_2.a;
    }
}
