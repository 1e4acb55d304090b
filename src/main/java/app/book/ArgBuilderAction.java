package app.book;

import app.bottomsheet.UserContext;

import mandir.MandirScreen;

/**
 * Composes one screen from a builder, a UserContext and a key. Kind 0 casts builder to
 * BookScreen2.Companion, and any other kind casts it to MandirScreen.MandirScreenHost.
 */
public final class ArgBuilderAction implements A9.p_2 {
    public final int kind;
    public final Object builder;
    public final UserContext context;
    public final String key;

    /**
     * flags and kind are both int and come last, so swapping them compiles but picks the wrong
     * builder cast.
     */
    public ArgBuilderAction(Object builder, UserContext context, String key, int flags, int kind) {
        this.builder = builder;
        this.context = context;
        this.key = key;
        this.kind = kind;
    }

    @Override // A9.p_2
    public final Object k(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                N0.i_2 composer = (N0.i_2) composerArg;
                ((Number) changedArg).intValue();
                // Both cases build changed from 385, unlike the values 1 and 49 used by the other
                // dispatchers in this package.
                int changed = J7.d_2.z(385);
                BookScreen2.Companion companion = (BookScreen2.Companion) this.builder;
                UserContext userContext = this.context;
                String key = this.key;
                companion.Component(userContext, key, composer, changed);
                return m9.v_2.a;
            }
            default: {
                N0.i_2 composer = (N0.i_2) composerArg;
                ((Number) changedArg).intValue();
                int changed = J7.d_2.z(385);
                MandirScreen.MandirScreenHost mandirScreenHost = (MandirScreen.MandirScreenHost) this.builder;
                UserContext userContext = this.context;
                String key = this.key;
                mandirScreenHost.Content(userContext, key, composer, changed);
                return m9.v_2.a;
            }
        }
    }
}
