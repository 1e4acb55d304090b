package app.main.screen;

/**
 * Holds every argument of LanguageSelectionScreen so the call can be repeated with identical
 * values.
 */
public final class FlagArgsAction implements A9.p_2 {
    public final String tag;
    public final boolean enabled;
    public final boolean visible;
    public final A9.p_2 content;
    public final int flags;
    public final int mode;

    public FlagArgsAction(String str, boolean z, boolean z2, A9.p_2 function2, int i, int i2) {
        this.tag = str;
        this.enabled = z;
        this.visible = z2;
        this.content = function2;
        this.flags = i;
        this.mode = i2;
    }

    @Override
    public final Object k(Object obj, Object obj2) {
        N0.i_2 composer = (N0.i_2) obj;
        ((Integer) obj2).getClass();
        // The low bit is always set on the passed flags, e.g. stored flags 6 become 7; mode is
        // passed unchanged.
        LanguageSelectionKt.LanguageSelectionScreen(this.tag, this.enabled, this.visible, this.content, composer, J7.d_2.z(this.flags | 1), this.mode);
        return m9.v_2.a;
    }
}
