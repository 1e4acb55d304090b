/*
 * Binds a VipScreen.Companion, a UserContext and a title, so invoking it with a Composer calls
 * companion.show again with the same user and title.
 */
package app.vip;

import app.bottomsheet.UserContext;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class VipScreenShow implements Function2 {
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
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // flags | 1 sets the lowest bit, so 0 goes into updateChangedFlags as 1.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        this.companion.show(this.user, this.title, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
