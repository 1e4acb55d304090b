/*
 * Stores every argument of a VipScreenKtKt.PayButton call, namely the navigator, three strings, a
 * ButtonConf, a click callback and two int flag words. It repeats that call with whatever Composer
 * it is invoked with.
 */
package app.vip;

import app.bottomsheet.UserScreen;

import app.ui.screens.ButtonConf;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class PayButtonContent implements Function2 {
    public final UserScreen navigator;
    public final String title;
    public final String subtitle;
    public final String note;
    public final ButtonConf icon;
    public final Function0 onClick;
    public final int flags;
    public final int flags2;

    public PayButtonContent(UserScreen navigator, String title, String subtitle, String note, ButtonConf icon, Function0 onClick, int flags, int flags2) {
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
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Only flags is adjusted: its low bit is set and the result goes through
        // updateChangedFlags, so 2 becomes 3. flags2 reaches PayButton unchanged as the last
        // argument.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        // onClick is passed along and not called here, so it runs only if PayButton invokes it.
        VipScreenKtKt.PayButton(this.navigator, this.title, this.subtitle, this.note, this.icon, this.onClick, composer, updateChangedFlags, this.flags2);
        return Unit.INSTANCE;
    }
}
