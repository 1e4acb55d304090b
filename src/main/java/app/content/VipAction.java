/*
 * Replays one of two composables, with kind fixed by the constructor used. The HomeContext
 * constructor gives kind 0, which calls AppPageComposables.showAppItem. The constructor taking an
 * int first gives kind 1, which calls VipPlusKt.VipPageSection. Both branches pass
 * updateChangedFlags(changed | 1).
 */
package app.content;

import app.home.HomeContext;
import app.bottomsheet.UserScreen;
import app.vip.VipPlusKt;

import com.dalriza.sanatan.data.VIPPlusExtra;

import kotlin.Unit;

public final class VipAction implements kotlin.jvm.functions.Function2 {
    public final Object content;
    public final int kind;
    public final String route;
    public final UserScreen screen;
    public final int changed;

    public VipAction(HomeContext homeContext, String str, AppCategory appCategory, int i) {
        this.kind = 0;
        // screen is typed UserScreen but holds the HomeContext here, and invoke casts it back for
        // kind 0.
        this.screen = homeContext;
        this.route = str;
        this.content = appCategory;
        this.changed = i;
    }

    /**
     * The arguments come in a different order from the other constructor: the int comes first and
     * the route last.
     */
    public VipAction(int i, UserScreen userScreen, VIPPlusExtra vIPPlusExtra, String str) {
        this.kind = 1;
        this.screen = userScreen;
        this.content = vIPPlusExtra;
        this.route = str;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                AppPageComposables.showAppItem((HomeContext) this.screen, this.route, (AppCategory) this.content, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                int iUpdateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // VipPageSection takes the flags first and the VIP extra before the route, unlike
                // the order of the fields.
                VipPlusKt.VipPageSection(iUpdateChangedFlags, this.screen, composer2, (VIPPlusExtra) this.content, this.route);
                return Unit.INSTANCE;
        }
    }
}
