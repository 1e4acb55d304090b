/*
 * Adapts a two-argument Function2 call from Compose into a call on one of two screen objects,
 * chosen by the kind fixed at construction. Both branches cast the first argument to a Composer
 * and take their flags from RecomposeScopeImplKt.updateChangedFlags with a fixed constant. They
 * forward the stored UserContext and key: kind 0 calls BookScreen2.Companion.Component, and every
 * other kind calls MandirScreen.host.Content.
 */
package app.book;

import app.bottomsheet.UserContext;

import app.mandir.MandirScreen;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;

public final class ArgBuilderAction implements Function2 {
    public final int kind;
    public final Object builder;
    public final UserContext context;
    public final String key;

    public ArgBuilderAction(Object builder, UserContext context, String key, int flags, int kind) {
        this.builder = builder;
        this.context = context;
        this.key = key;
        this.kind = kind;
    }

    @Override // Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // Any kind other than 0 falls to the default branch, so builder must be a
        // MandirScreen.host there or the cast throws ClassCastException.
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(385);
                BookScreen2.Companion companion = (BookScreen2.Companion) this.builder;
                UserContext userContext = this.context;
                String key = this.key;
                companion.Component(userContext, key, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(385);
                MandirScreen.host mandirScreenHost = (MandirScreen.host) this.builder;
                UserContext userContext = this.context;
                String key = this.key;
                mandirScreenHost.Content(userContext, key, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
