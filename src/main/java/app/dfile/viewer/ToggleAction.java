package app.dfile.viewer;

public final class ToggleAction implements A9.p_2 {
    public final String title;
    public final boolean enabled;
    public final A9.a_2 onClick;

    /**
     * The last constructor argument is ignored.
     */
    public ToggleAction(String title, boolean enabled, A9.a_2 onClick, int unused) {
        this.title = title;
        this.enabled = enabled;
        this.onClick = onClick;
    }

    @Override
    public Object k(Object composerObj, Object changedObj) {
        N0.i_2 composer = (N0.i_2) composerObj;
        ((Integer) changedObj).intValue();
        // A fixed 433 is used on every call, not any stored flags. The changed value passed in is
        // ignored.
        int changed = J7.d_2.z(433);
        AudioUtilsKt.playBase64Audio(title, enabled, onClick, composer, changed);
        return m9.v_2.a;
    }
}
