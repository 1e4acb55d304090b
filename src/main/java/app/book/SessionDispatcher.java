/*
 * Renders one of two pages for the stored HomeContext: kind 0 calls
 * BookComposables.bookPageSection, and every other kind calls MusicScreenKt.MusicPageScreen. Each
 * call gets the first argument cast to N0.i_2 and the flag value J7.d_2.z(1).
 */
package app.book;

import home.HomeContext;

import app.music.MusicScreenKt;

public final class SessionDispatcher implements A9.p_2 {
    public final int kind;
    public final HomeContext session;

    public SessionDispatcher(HomeContext session, int flags, int kind) {
        this.kind = kind;
        this.session = session;
    }

    @Override // A9.p_2
    public final Object k(Object composerArg, Object changedArg) {
        // Both branches return this same m9.v_2.a value; the second argument is unboxed but its
        // number is not used.
        Object unit = m9.v_2.a;
        switch (this.kind) {
            case 0: {
                N0.i_2 composer = (N0.i_2) composerArg;
                ((Number) changedArg).intValue();
                int changed = J7.d_2.z(1);
                BookComposables.bookPageSection(this.session, composer, changed);
                return unit;
            }
            default: {
                N0.i_2 composer = (N0.i_2) composerArg;
                ((Number) changedArg).intValue();
                int changed = J7.d_2.z(1);
                MusicScreenKt.MusicPageScreen(this.session, composer, changed);
                return unit;
            }
        }
    }
}
