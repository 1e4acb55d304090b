/*
 * No-argument action whose behaviour is chosen by variant, with the captured target cast to the
 * type that variant expects: going back, switching dialog or display modes, a group lookup,
 * navigation to profile screens, and clearing or setting state. Most variants return Unit; variant
 * 2 and the default branch return the result of the call they make. A variant paired with the
 * wrong target type fails with ClassCastException when invoked.
 */
package app.bottomsheet;

import android.content.Context;
import app.camera.ui.CameraState;
import app.chat.GroupChatScreen;
import app.home.HomeContext;
import app.minelia.ShareKt;
import app.mantra.player.MantraPlayer;
import app.profile.PremiumClickJob;
import app.profile.ProfilePage;
import app.profile.ReferralScreen;
import app.repo.GroupRepository;
import app.wallpaper.GodProfileScreen;
import com.google.android.gms.internal.measurement.N2_2;
import compose.MutableState;
import core.Unit;
import coroutines.BuildersKt;
import coroutines.CoroutineScopeFactory;
import coroutines.MainDispatcher;
import functions.VoidAction;
import screen.status.StatusScreenState;

public final class ContextActionLambda implements VoidAction {
    public final int variant;
    public final Object target;

    public ContextActionLambda(int i, Object obj) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                ((UserScreen) this.target).goBack();
                return Unit.INSTANCE;
            case 1:
                GodProfileScreen godProfileScreen = (GodProfileScreen) this.target;
                DialogComponentType dialogComponentType = GodProfileScreen.unfollowDialog;
                godProfileScreen.setToolbarConfig(dialogComponentType);
                return Unit.INSTANCE;
            case 2:
                // Variant 2 returns whatever observeGroup gives for the captured GroupChatScreen's
                // group id, not Unit.
                GroupRepository groupRepository = GroupRepository.instance;
                long groupId = ((GroupChatScreen) this.target).group.get_id();
                return groupRepository.dao.observeGroup(groupId);
            case 3:
                NavRoute route = UserScreen.premiumOverlayType;
                // NegateIntLambda with variant 0 is the navigation options block; it turns on
                // launchSingleTop and restoreState for the profile route.
                NegateIntLambda predicate = new NegateIntLambda(0);
                ((HomeContext) this.target).navigate("profile", predicate);
                return Unit.INSTANCE;
            case 4:
                MantraPlayer mantraPlayer = (MantraPlayer) this.target;
                mantraPlayer.setDisplayMode(ShareKt.logTag);
                return Unit.INSTANCE;
            case 5:
                // The PremiumClickJob is handed to the builder call on a scope made from
                // MainDispatcher, and then the page navigates to vip/profile with the same
                // single-top options.
                BuildersKt.c(CoroutineScopeFactory.create(MainDispatcher.instance), null, new PremiumClickJob(2, null), 3);
                NavRoute route2 = UserScreen.premiumOverlayType;
                NegateIntLambda predicate2 = new NegateIntLambda(0);
                ((ProfilePage) this.target).navigate("vip/profile", predicate2);
                return Unit.INSTANCE;
            case 6:
                ((ReferralScreen) this.target).setDisplayMode(BottomSheetComponentType.NONE);
                return Unit.INSTANCE;
            case 7:
                NavRoute route3 = UserScreen.premiumOverlayType;
                NegateIntLambda predicate3 = new NegateIntLambda(0);
                ((StatusScreenState) this.target).navigate("status/profile/edit", predicate3);
                return Unit.INSTANCE;
            case 8:
                ((CameraState) this.target).selection.setValue(null);
                return Unit.INSTANCE;
            case 9:
                ((MutableState) this.target).setValue("cards");
                return Unit.INSTANCE;
            default:
                // The default branch returns the helper's result for the captured Context instead
                // of Unit.
                return N2_2.i((Context) this.target);
        }
    }
}
