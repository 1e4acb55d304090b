/*
 * Keeps all inputs of a VipScreenKtKt.UpiAppPicker call, including the item list and two
 * callbacks, and replays that composable with the Composer passed in each time it is invoked.
 */
package app.vip;

import app.bottomsheet.UserScreen;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class UpiAppPickerSheet implements Function2 {
    public final UserScreen navigator;
    /**
     * The list reference itself is kept, and no copy is made here.
     */
    public final List items;
    public final String title;
    public final String subtitle;
    public final String note;
    public final Function0 onFirst;
    public final Function0 onSecond;
    public final int flags;

    public UpiAppPickerSheet(UserScreen navigator, List items, String title, String subtitle, String note, Function0 onFirst, Function0 onSecond, int flags) {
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
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // flags gets bit 0 set before updateChangedFlags, so 10 becomes 11. This call takes no
        // second flags argument.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        // onFirst and onSecond are forwarded in that order and are not called here.
        VipScreenKtKt.UpiAppPicker(this.navigator, this.items, this.title, this.subtitle, this.note, this.onFirst, this.onSecond, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
