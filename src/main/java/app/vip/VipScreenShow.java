package app.vip;

import app.bottomsheet.UserContext;

import A9.p_2;

import N0.i_2;

public final class VipScreenShow implements p_2 {
    public final VipScreen.Companion companion;
    public final UserContext user;
    public final String title;
    public final int flags;

    public VipScreenShow(VipScreen.Companion companion, UserContext user, String title, int flags) {
        this.companion = companion;
        this.user = user;
        this.title = title;
        this.flags = flags;
    }

    @Override
    public final Object k(Object obj, Object obj2) {
        i_2 composer = (i_2) obj;
        ((Integer) obj2).getClass();
        int updateChangedFlags = J7.d_2.z(this.flags | 1);
        // Calls the companion's show with flags whose low bit is set; for example, 2 becomes 3
        // before conversion.
        this.companion.show(this.user, this.title, composer, updateChangedFlags);
        return m9.v_2.a;
    }
}
