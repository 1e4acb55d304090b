/*
 * Holds two captured objects and runs one of two actions, chosen by the id passed to the
 * constructor. Id 0 treats the first object as a ProfilePage and the second as a route string, and
 * navigates to that route. Any other id builds an AdvancePagerAction from the second object and
 * passes it to e_2.c with the first object. Both paths return v_2.a.
 */
package app.profile;

import A9.a_2;
import app.bottomsheet.NavRoute;
import app.bottomsheet.NegateIntLambda;
import app.bottomsheet.UserScreen;
import F0.b_2;
import L9.C_2;
import L9.e_2;
import screen.status.AdvancePagerAction;
import m9.v_2;

public final class DispatchAction implements a_2 {
    public final int $r8$classId;
    public final Object $page;
    public final Object $route;

    public DispatchAction(int i, Object obj, Object obj2) {
        this.$r8$classId = i;
        this.$page = obj;
        this.$route = obj2;
    }

    @Override // A9.a_2
    public final Object b() {
        Object page = this.$page;
        Object route = this.$route;
        // Only id 0 navigates; every other id, not just 1, falls to the default pager branch.
        switch (this.$r8$classId) {
            case 0:
                {
                    String target = (String) route;
                    NavRoute premiumOverlayType = UserScreen.premiumOverlayType;
                    // The options object is built with argument 0 and handed to navigate along
                    // with the target.
                    NegateIntLambda options = new NegateIntLambda(0);
                    ((ProfilePage) page).navigate(target, options);
                    return v_2.a;
                }
            default:
                {
                    AdvancePagerAction advancePagerAction = new AdvancePagerAction((b_2) route, null);
                    e_2.c((C_2) page, null, advancePagerAction, 3);
                    return v_2.a;
                }
        }
    }
}
