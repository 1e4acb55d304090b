/*
 * One Function0 type that carries one of seven click behaviours, chosen by kind, over two untyped
 * slots. target is cast to the receiver and item to the data, so each kind needs the matching pair
 * or invoke throws ClassCastException. Kind 0 either navigates or opens a sheet and then logs an
 * event. Kinds 1 to 4 build a route string from ids and navigate to it. Kind 5 forwards a string,
 * and any other kind sets a screen name and a state value.
 */
package app.content;


import androidx.compose.runtime.MutableState;

import app.analytics.Analytics;
import app.home.HomeContext;
import app.music.MusicScreen;
import app.music.MusicScreen2;
import app.profile.FeedbackScreen;
import app.bottomsheet.BottomSheetComponentType;
import app.bottomsheet.CoreScreen;
import app.bottomsheet.NegateIntLambda;
import app.bottomsheet.UserScreen;
import app.vip.VipPlanComponent;

import com.dalriza.sanatan.data.GyanContainerExtra;
import com.dalriza.sanatan.data.Post;
import com.dalriza.sanatan.data.SupportTicket;

import java.util.Locale;

import kotlin.Unit;

public final class ClickAction implements kotlin.jvm.functions.Function0 {
    public final Object item;
    public final Object target;
    public final int kind;

    /**
     * Argument order is kind, target, item, which differs from the field order; a call that swaps
     * target and item fails only when invoke runs.
     */
    public ClickAction(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.item = obj2;
    }

    @Override
    public final Object invoke() {
        String concatId;
        String concatId2;
        switch (this.kind) {
            case 0:
                AppEntry appEntry = (AppEntry) this.target;
                BottomSheetComponentType bottomSheetComponentType = appEntry.getSheetType();
                HomeContext homeContext = (HomeContext) this.item;
                // An entry without a sheet type goes through route navigation, and an entry with
                // one switches the home display mode instead; never both.
                if (bottomSheetComponentType == null) {
                    UserScreen.navigateToScreen(homeContext, appEntry.getRoute());
                } else {
                    homeContext.setDisplayMode(bottomSheetComponentType);
                }
                Analytics analytics = Analytics.instance;
                // Navigation has already happened before this check, so an unset
                // Analytics.instance throws after the screen has changed.
                if (analytics == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("instance");
                    throw null;
                }
                // Locale.ROOT keeps the event name independent of the device locale; for example,
                // an entry whose name() is Home logs HOME_CLICKED.
                String upperCase = appEntry.name().toUpperCase(Locale.ROOT);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
                analytics.track(upperCase.concat("_CLICKED"));
                return Unit.INSTANCE;
            case 1:
                Post post = (Post) this.item;
                GyanContainerExtra gyanContainerExtra = post.gyanContainerExtra();
                String vtype = gyanContainerExtra != null ? gyanContainerExtra.getVtype() : null;
                String str = post.get_id();
                // A missing post id becomes an empty last segment, so vtype "video" gives
                // "gyan/video/". A missing vtype is concatenated as the text null.
                if (str == null) {
                    str = "";
                }
                String route = "gyan/" + vtype + "/" + str;
                UserScreen.navigateToScreen((UserScreen) this.target, route);
                return Unit.INSTANCE;
            case 2:
                concatId = "musicSection/" + ((Post) this.item).get_id();
                UserScreen.navigateToScreen((MusicScreen) this.target, concatId);
                return Unit.INSTANCE;
            case 3:
                MusicScreen2 musicScreen2 = (MusicScreen2) this.target;
                // The route puts the parent post id from the screen before the tapped item's id;
                // for example, parent "a1" and item "b2" give "music/a1/b2".
                musicScreen2.navigate("music/" + musicScreen2.getPost().get_id() + "/" + ((Post) this.item).get_id(), new NegateIntLambda(0));
                return Unit.INSTANCE;
            case 4:
                concatId2 = "support/chat/" + ((SupportTicket) this.item).get_id();
                UserScreen.navigateToScreen((FeedbackScreen) this.target, concatId2);
                return Unit.INSTANCE;
            case 5:
                ((kotlin.jvm.functions.Function1) this.target).invoke((String) this.item);
                return Unit.INSTANCE;
            default:
                ((VipPlanComponent) this.target).getClass();
                // This branch is reached for kind 6 and for any unknown kind. It sets the screen
                // name, then switches the state value to "cards".
                CoreScreen.setScreenName("Payment Not Successful");
                ((MutableState) this.item).setValue("cards");
                return Unit.INSTANCE;
        }
    }
}
