/*
 * A no-argument action that branches on a flag fixed at construction. When $user is true, it sets
 * the UserScreen's display mode to the VIP bottom sheet. Otherwise, it calls $navController with
 * $uploaderId boxed as an Integer.
 */
package app.gyan.viewer;

import app.bottomsheet.UserScreen;

import app.vip.PremiumSheetsKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;

public final class PlayerActionLambda implements Function0 {
    public final UserScreen $activityResultRegistry;
    public final Function1 $navController;
    public final int $uploaderId;
    public final boolean $user;

    public PlayerActionLambda(boolean z, UserScreen bottomSheetHost, Function1 function1, int i) {
        this.$user = z;
        this.$activityResultRegistry = bottomSheetHost;
        this.$navController = function1;
        this.$uploaderId = i;
    }

    @Override // functions.VoidAction
    public final Object invoke() {
        // The flag never changes after construction, so each instance takes the same branch on
        // every call.
        if (this.$user) {
            this.$activityResultRegistry.setDisplayMode(PremiumSheetsKt.getVipBottomSheet());
        } else {
            this.$navController.invoke(Integer.valueOf(this.$uploaderId));
        }
        return Unit.INSTANCE;
    }
}
