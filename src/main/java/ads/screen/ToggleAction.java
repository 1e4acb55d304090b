package ads.screen;

import app.dfile.viewer.MediaPlayerContext;

public final class ToggleAction implements A9.a_2 {
    public final int selector;
    public final N0.l0_2 state;

    public ToggleAction(N0.l0_2 state, int tag) {
        selector = tag;
        this.state = state;
    }

    @Override
    public final Object b() {
        switch(selector) {
            case 0: 
                N0.l1_2 current = state;
                ((MediaPlayerContext) current.getValue()).setPlaying(!((MediaPlayerContext) current.getValue()).getPlaying());
                return m9.v_2.a;
            case 1: 
                // Cases 1 and 2 flip a Boolean state. The default stores "w" whatever was there
                // before.
                state.setValue(Boolean.valueOf(!((Boolean) state.getValue()).booleanValue()));
                return m9.v_2.a;
            case 2: 
                state.setValue(Boolean.valueOf(!((Boolean) state.getValue()).booleanValue()));
                return m9.v_2.a;
            default: 
                state.setValue("w");
                return m9.v_2.a;
        }
    }
}
