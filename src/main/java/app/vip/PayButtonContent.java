package app.vip;

import app.bottomsheet.UserScreen;

import app.ui.screens.ButtonStyle;

import A9.a_2;

import A9.p_2;

import N0.i_2;

/**
 * Passes five captured values to PayButton. flags gets its low bit set first, for example 6
 * becomes 7. flags2 goes through unchanged, after the composer.
 */
public final class PayButtonContent implements p_2 {
    public final UserScreen navigator;
    public final String title;
    public final String subtitle;
    public final String note;
    public final ButtonStyle icon;
    public final a_2 onClick;
    public final int flags;
    public final int flags2;

    public PayButtonContent(UserScreen navigator, String title, String subtitle, String note, ButtonStyle icon, a_2 onClick, int flags, int flags2) {
        this.navigator = navigator;
        this.title = title;
        this.subtitle = subtitle;
        this.note = note;
        this.icon = icon;
        this.onClick = onClick;
        this.flags = flags;
        this.flags2 = flags2;
    }

    @Override
    public final Object k(Object obj, Object obj2) {
        i_2 composer = (i_2) obj;
        ((Integer) obj2).getClass();
        int updateChangedFlags = J7.d_2.z(this.flags | 1);
        VipScreenKt.PayButton(this.navigator, this.title, this.subtitle, this.note, this.icon, this.onClick, composer, updateChangedFlags, this.flags2);
        return m9.v_2.a;
    }
}
