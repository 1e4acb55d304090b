package app.content;

import app.home.HomeContext;
import app.bottomsheet.UserScreen;
import app.vip.VipPlusKt;

import com.dalriza.sanatan.data.VIPPlusExtra;

import m9.v_2;

/**
 * Two sections in one class. kind is fixed by the constructor, and the two constructors take their
 * arguments in different orders.
 */
public final class VipAction implements A9.p_2 {
    public final Object content;
    public final int kind;
    public final String route;
    public final UserScreen screen;
    public final int changed;

    public VipAction(HomeContext homeContext, String str, AppCategory appCategory, int i) {
        this.kind = 0;
        this.screen = homeContext;
        this.route = str;
        this.content = appCategory;
        this.changed = i;
    }

    public VipAction(int i, UserScreen userScreen, VIPPlusExtra vIPPlusExtra, String str) {
        this.kind = 1;
        this.screen = userScreen;
        this.content = vIPPlusExtra;
        this.route = str;
        this.changed = i;
    }

    @Override
    public final Object k(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                N0.i_2 composer = (N0.i_2) obj;
                ((Integer) obj2).getClass();
                AppPageComposables.showAppItem((HomeContext) this.screen, this.route, (AppCategory) this.content, composer, J7.d_2.z(this.changed | 1));
                return v_2.a;
            default:
                N0.i_2 composer2 = (N0.i_2) obj;
                ((Integer) obj2).getClass();
                int iUpdateChangedFlags = J7.d_2.z(this.changed | 1);
                // VipPageSection takes the flags first, in a different order from showAppItem.
                VipPlusKt.VipPageSection(iUpdateChangedFlags, this.screen, composer2, (VIPPlusExtra) this.content, this.route);
                return v_2.a;
        }
    }
}
