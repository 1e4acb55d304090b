/*
 * No-argument action chosen by variant over a captured target: going back, setting up the
 * leave-group dialog, feeding a callback a fixed string, premium navigation from home or profile,
 * profile-edit navigation, or reading a ValueProvider. The navigating variants pass
 * NegateIntLambda(0) as the options block, which sets launchSingleTop and restoreState. Every
 * branch returns Unit except the default, which returns the provider's value.
 */
package app.bottomsheet;

import app.chat.GroupHomeScreen;
import app.content.PremiumClickCoroutine;
import app.home.HomeContext;
import app.profile.PremiumPanelClickJob;
import app.profile.ProfilePage;
import core.Unit;
import coroutines.BuildersKt;
import coroutines.CoroutineScopeFactory;
import coroutines.MainDispatcher;
import functions.Function1;
import functions.VoidAction;
import provider.ValueProvider;
import screen.status.StatusScreenState;

public final class NavigationLambda implements VoidAction {
    public final int variant;
    public final Object target;

    public NavigationLambda(int i, Object obj) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        Unit unit = Unit.INSTANCE;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((UserScreen) obj).goBack();
                return unit;
            case 1:
                GroupHomeScreen groupHomeScreen = (GroupHomeScreen) obj;
                DialogComponentType dialogComponentType = GroupHomeScreen.leaveGroupAction;
                // The toolbar config is switched to the leave-group dialog before the bottom sheet
                // is hidden.
                groupHomeScreen.setToolbarConfig(dialogComponentType);
                groupHomeScreen.setDisplayMode(BottomSheetComponentType.NONE);
                return unit;
            case 2:
                ((Function1) obj).invoke("\b");
                return unit;
            case 3:
                // The PremiumClickCoroutine is handed to the builder on a scope made from
                // MainDispatcher before the home screen navigates to vip/home. Variant 4 does the
                // same with PremiumPanelClickJob for vip/profile.
                BuildersKt.c(CoroutineScopeFactory.create(MainDispatcher.instance), null, new PremiumClickCoroutine(2, null), 3);
                NavRoute route = UserScreen.premiumOverlayType;
                NegateIntLambda predicate = new NegateIntLambda(0);
                ((HomeContext) obj).navigate("vip/home", predicate);
                return unit;
            case 4:
                BuildersKt.c(CoroutineScopeFactory.create(MainDispatcher.instance), null, new PremiumPanelClickJob(2, null), 3);
                NavRoute route2 = UserScreen.premiumOverlayType;
                NegateIntLambda predicate2 = new NegateIntLambda(0);
                ((ProfilePage) obj).navigate("vip/profile", predicate2);
                return unit;
            case 5:
                NavRoute route3 = UserScreen.premiumOverlayType;
                NegateIntLambda predicate3 = new NegateIntLambda(0);
                ((StatusScreenState) obj).navigate("status/profile/edit", predicate3);
                return unit;
            default:
                return ((ValueProvider) obj).get();
        }
    }
}
