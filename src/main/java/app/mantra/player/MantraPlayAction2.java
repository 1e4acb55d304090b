package app.mantra.player;

import app.bottomsheet.UserContext;

/**
 * Re-invokes MantraPlayerContent with the stored context, screen and text.
 */
public final class MantraPlayAction2 implements A9.p_2 {
    public final MantraPlayer.Companion companion;
    public final UserContext userContext;
    public final String $screen;
    public final String $text;

    public MantraPlayAction2(MantraPlayer.Companion companion, UserContext userContext, String str, String str2, int i) {
        this.companion = companion;
        this.userContext = userContext;
        this.$screen = str;
        this.$text = str2;
    }

    @Override
    public final Object k(Object arg0, Object arg1) {
        ((Integer) arg1).intValue();
        // Always uses the fixed flag value 3073, whatever integer the caller passes.
        int changed = J7.d_2.z(3073);
        this.companion.MantraPlayerContent(this.userContext, this.$screen, this.$text, (N0.i_2) arg0, changed);
        return m9.v_2.a;
    }
}
