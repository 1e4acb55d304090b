package app.vip;

import app.bottomsheet.UserScreen;

import java.util.List;

import A9.p_2;

import A9.a_2;

import N0.i_2;

/**
 * Keeps the caller's list reference without copying it here. Later changes to that list are
 * visible when this runs.
 */
public final class UpiAppPickerSheet implements p_2 {
    public final UserScreen navigator;
    public final List items;
    public final String title;
    public final String subtitle;
    public final String note;
    public final a_2 onFirst;
    public final a_2 onSecond;
    public final int flags;

    public UpiAppPickerSheet(UserScreen navigator, List items, String title, String subtitle, String note, a_2 onFirst, a_2 onSecond, int flags) {
        this.navigator = navigator;
        this.items = items;
        this.title = title;
        this.subtitle = subtitle;
        this.note = note;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.flags = flags;
    }

    @Override
    public final Object k(Object obj, Object obj2) {
        i_2 composer = (i_2) obj;
        ((Integer) obj2).intValue();
        // The low bit of flags is always set, for example 0 becomes 1. The two callbacks keep
        // their order: onFirst, then onSecond.
        int updateChangedFlags = J7.d_2.z(this.flags | 1);
        VipScreenKt.UpiAppPicker(this.navigator, this.items, this.title, this.subtitle, this.note, this.onFirst, this.onSecond, composer, updateChangedFlags);
        return m9.v_2.a;
    }
}
