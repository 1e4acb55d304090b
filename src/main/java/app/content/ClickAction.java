package app.content;

import A1.K_2;

import N0.l0_2;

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

import m9.v_2;

/**
 * Click handler whose behaviour depends on kind. The types of target and item differ per kind and
 * are cast without checks.
 */
public final class ClickAction implements A9.a_2 {
    public final Object item;
    public final Object target;
    public final int kind;

    public ClickAction(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.item = obj2;
    }

    @Override
    public final Object b() {
        String concatId;
        String concatId2;
        switch (this.kind) {
            case 0:
                AppEntry appEntry = (AppEntry) this.target;
                BottomSheetComponentType bottomSheetComponentType = appEntry.sheetType;
                HomeContext homeContext = (HomeContext) this.item;
                // Entries without a sheet type navigate to their route. Otherwise the sheet is
                // shown instead.
                if (bottomSheetComponentType == null) {
                    UserScreen.navigateToScreen(homeContext, appEntry.route);
                } else {
                    homeContext.setDisplayMode(bottomSheetComponentType);
                }
                Analytics analytics = Analytics.instance;
                // Analytics.instance must be set before any click. If it is unset, this path
                // throws.
                if (analytics == null) {
                    B9.o_2.l("instance");
                    throw null;
                }
                // Locale.ROOT keeps event names the same on every device locale. For example,
                // "home" becomes "HOME_CLICKED".
                String upperCase = appEntry.name.toUpperCase(Locale.ROOT);
                B9.o_2.e("toUpperCase(...)", upperCase);
                Analytics.track(analytics, upperCase.concat("_CLICKED"));
                return v_2.a;
            case 1:
                Post post = (Post) this.item;
                GyanContainerExtra gyanContainerExtra = post.gyanContainerExtra();
                String vtype = gyanContainerExtra != null ? gyanContainerExtra.getVtype() : null;
                String str = post.get_id();
                // A missing id becomes an empty string so that a route is still built.
                if (str == null) {
                    str = "";
                }
                String route = K_2.d("gyan/", vtype, "/", str);
                UserScreen.navigateToScreen((UserScreen) this.target, route);
                return v_2.a;
            case 2:
                concatId = C8.j_2.l("musicSection/", ((Post) this.item).get_id());
                UserScreen.navigateToScreen((MusicScreen) this.target, concatId);
                return v_2.a;
            case 3:
                MusicScreen2 musicScreen2 = (MusicScreen2) this.target;
                // The route is built from "music/", the current post's id, "/", and the tapped
                // post's id.
                musicScreen2.navigate(K_2.d("music/", musicScreen2.post.get_id(), "/", ((Post) this.item).get_id()), new NegateIntLambda(0));
                return v_2.a;
            case 4:
                concatId2 = C8.j_2.l("support/chat/", ((SupportTicket) this.item).get_id());
                UserScreen.navigateToScreen((FeedbackScreen) this.target, concatId2);
                return v_2.a;
            case 5:
                ((A9.l_2) this.target).c((String) this.item);
                return v_2.a;
            default:
                ((VipPlanComponent) this.target).getClass();
                // Records the screen name before switching the state to "cards".
                CoreScreen.setScreenName("Payment Not Successful");
                ((l0_2) this.item).setValue("cards");
                return v_2.a;
        }
    }
}
