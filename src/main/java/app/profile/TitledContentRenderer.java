package app.profile;

import A9.p_2;
import N0.i_2;
import J7.d_2;
import m9.v_2;

public final class TitledContentRenderer implements p_2 {
    public final String $fallbackAvatarIcon;
    public final int $$changed;

    public TitledContentRenderer(String str, int changed) {
        this.$fallbackAvatarIcon = str;
        this.$$changed = changed;
    }

    @Override // A9.p_2
    public final Object k(Object composer, Object num) {
        i_2 currentComposer = (i_2) composer;
        ((Integer) num).intValue();
        // Forces the lowest bit of the stored flags on; the integer argument is read but otherwise
        // ignored.
        int changedFlags = d_2.z(this.$$changed | 1);
        NameAvatar.drawNameAvatar(this.$fallbackAvatarIcon, currentComposer, changedFlags);
        return v_2.a;
    }
}
