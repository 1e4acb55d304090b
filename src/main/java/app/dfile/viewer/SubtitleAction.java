package app.dfile.viewer;

import com.dalriza.sanatan.data.SimpleDfile;

public final class SubtitleAction implements A9.p_2 {
    public final DfileRenderers.DfileRenderer subtitleState;
    public final ViewerContext state;
    public final SimpleDfile file;

    /**
     * The last constructor argument is ignored.
     */
    public SubtitleAction(DfileRenderers.DfileRenderer subtitleState, ViewerContext state, SimpleDfile file, int unused) {
        this.subtitleState = subtitleState;
        this.state = state;
        this.file = file;
    }

    @Override
    public Object k(Object composerObj, Object changedObj) {
        N0.i_2 composer = (N0.i_2) composerObj;
        ((Integer) changedObj).intValue();
        // A fixed 385 is used on every call, not any stored flags. The subtitleState decides what
        // is rendered for the state and file.
        int changed = J7.d_2.z(385);
        subtitleState.render(state, file, composer, changed);
        return m9.v_2.a;
    }
}
