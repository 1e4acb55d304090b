/*
 * Maps an integer kind to one of eight composable calls, each taking a receiver and an argument
 * whose types that kind fixes. The calls cover a group join form, calendar content, wallpaper
 * sections, three companion Content entries, a Google login button and profile sections. The
 * pairing between kind and the two Object fields is not checked at construction, so a mismatch
 * surfaces as a ClassCastException on invoke.
 */
package app.ui.screens;

import app.bottomsheet.UserContext;
import app.calendar.CalendarDestination;
import app.calendar.CalendarScreenKt;
import app.chat.ChatInputHandler;
import app.chat.GroupJoinScreen;
import app.feed.action.FeedScreen;
import app.feed.action.GroupScreen;
import app.profile.GoogleLoginButtonKt;
import app.profile.ProfilePage;
import app.profile.ProfileScreenKt2;
import app.vip.VipPlanComponent;
import app.wallpaper.WallpaperMainScreen;
import app.wallpaper.WallpaperSectionsKt;
import com.dalriza.sanatan.data.ProfilePageExtra;
import com.dalriza.sanatan.data.WallpaperSection;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

import java.util.Map;

public final class DispatchLambda implements Function2 {
    public final int kind;
    public final Object receiver;
    public final Object argument;

    /**
     * Only kind picks the branch. Values 7 and up, and negatives, all reach the VIP plan default.
     */
    public DispatchLambda(int reserved, int kind, Object receiver, Object argument) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second invoke argument is unboxed and discarded, so it must be a non-null Number.
        int kind = this.kind;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Every case passes its flags through RecomposeScopeImplKt.updateChangedFlags. The companion
        // Content calls use 49 and the other calls use 1.
        switch (kind) {
            case 0:
                VoiceTextComponents.GroupJoinForm((GroupJoinScreen) this.receiver, (ChatInputHandler) this.argument, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 1:
                CalendarScreenKt.CalendarContent((CalendarDestination) this.receiver, (Map) this.argument, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 2:
                WallpaperSectionsKt.WallpaperSections((WallpaperMainScreen) this.receiver, (WallpaperSection) this.argument, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 3:
                ((FeedScreen.Companion) this.receiver).Content((UserContext) this.argument, composer, RecomposeScopeImplKt.updateChangedFlags(49));
                return Unit.INSTANCE;
            case 4:
                ((GroupScreen.Companion) this.receiver).Content((UserContext) this.argument, composer, RecomposeScopeImplKt.updateChangedFlags(49));
                return Unit.INSTANCE;
            case 5:
                // The argument order differs here: the flags come first, then the callback and
                // Composer, and the receiver, which for this kind is a String, comes last.
                GoogleLoginButtonKt.GoogleLoginButton(RecomposeScopeImplKt.updateChangedFlags(1), (Function1) this.argument, composer, (String) this.receiver);
                return Unit.INSTANCE;
            case 6:
                ProfileScreenKt2.ProfileSections((ProfilePage) this.receiver, (ProfilePageExtra) this.argument, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                ((VipPlanComponent.Companion) this.receiver).Content((UserContext) this.argument, composer, RecomposeScopeImplKt.updateChangedFlags(49));
                return Unit.INSTANCE;
        }
    }
}
