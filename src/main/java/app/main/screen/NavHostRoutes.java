/*
 * Builds the app's navigation graph. invoke receives the NavGraphBuilder from NavHost, registers
 * each route pattern with a composable content object, then returns Unit. Every content object
 * shares the same UserContext. Only the home content also gets the RouteFactory and the back
 * callback. The private composable helper fills in the Kotlin defaults, so each registration is a
 * single call.
 */
package app.main.screen;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.navigation.NavGraphBuilder;
import androidx.navigation.compose.NavGraphBuilderKt;
import app.bottomsheet.UserContext;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

// Registers every navigation route with its composable content.
public final class NavHostRoutes implements Function1 {
    /**
     * The same instance is handed to every route content built in invoke.
     */
    public final UserContext userContext;
    /**
     * Handed only to the home route's content.
     */
    public final RouteFactory routeFactory;
    /**
     * Back callback, also given only to the home route's content.
     */
    public final Function0 onBack;

    /**
     * Only stores the three values. Routes and their content objects are built anew on each
     * invoke.
     */
    public NavHostRoutes(UserContext userContext, RouteFactory routeFactory, Function0 onBack) {
        this.userContext = userContext;
        this.routeFactory = routeFactory;
        this.onBack = onBack;
    }

    /**
     * Called as the NavHost builder block, so obj is the NavGraphBuilder receiver and must be
     * non-null. Routes are registered in the order written below.
     */
    @Override
    public final Object invoke(Object obj) {
        NavGraphBuilder NavHost = (NavGraphBuilder) obj;
        // Kotlin's checkNotNullParameter throws NullPointerException naming $this$NavHost, the
        // receiver of the Kotlin builder lambda, if the builder is null.
        Intrinsics.checkNotNullParameter(NavHost, "$this$NavHost");
        // Each route string must match the text built when navigating, so renaming one here
        // strands every caller that still uses the old string. Each ComposableLambdaImpl key differs
        // from all others in this method; a new route needs a key not used here.
        composable(NavHost, "home", new ComposableLambdaImpl(-1845082675, true, new HomeRouteContent(this.userContext, this.routeFactory, this.onBack)));
        // true marks each lambda as tracked. Each wraps a content object that navigation calls
        // with scope, back stack entry, composer and changed flags.
        composable(NavHost, "gyan", new ComposableLambdaImpl(1168219977, true, new GyanRouteContent(this.userContext)));
        // Discovery and astrology
        composable(NavHost, "rashi", new ComposableLambdaImpl(-1250975943, true, new RashiRouteContent(this.userContext)));
        // Text in braces is an argument key. With empty argument lists it is read as a string, so
        // panchang/ followed by any date text stores that text, unparsed, under date_string.
        composable(NavHost, "panchang/{date_string}", new ComposableLambdaImpl(-1914908290, true, new PanchangRouteContent(this.userContext)));
        composable(NavHost, "calendar", new ComposableLambdaImpl(1510741432, true, new CalendarRouteContent(this.userContext)));
        composable(NavHost, "reels", new ComposableLambdaImpl(1967794506, true, new ReelsRouteContent(this.userContext)));
        // reels and reels/{postId} are separate destinations. reels/42 reaches
        // ReelPostRouteContent with postId "42", while plain reels carries no argument.
        composable(NavHost, "reels/{postId}", new ComposableLambdaImpl(-1527598261, true, new ReelPostRouteContent(this.userContext)));
        // landscape and portrait are fixed segments, so these two routes never match the same
        // path.
        composable(NavHost, "gyan/landscape/{id}", new ComposableLambdaImpl(-88407626, true, new GyanLandscapeRouteContent(this.userContext)));
        composable(NavHost, "gyan/portrait/{id}", new ComposableLambdaImpl(711166903, true, new GyanPortraitRouteContent(this.userContext)));

        // Music and video
        composable(NavHost, "music", new ComposableLambdaImpl(-2030078139, true, new MusicRouteContent(this.userContext)));
        composable(NavHost, "musicSection/{id}", new ComposableLambdaImpl(-430929081, true, new MusicSectionRouteContent(this.userContext)));
        // Placeholders bind by position: music/top/7 gives category "top" and id "7". The first
        // segment differs from musicSection, so the two never collide.
        composable(NavHost, "music/{category}/{id}", new ComposableLambdaImpl(368645448, true, new MusicCategoryRouteContent(this.userContext)));
        composable(NavHost, "videosongs", new ComposableLambdaImpl(-1230503610, true, new VideoSongsRouteContent(this.userContext)));

        // Mantra and ringtone
        composable(NavHost, "mantra", new ComposableLambdaImpl(-1548070594, true, new MantraRouteContent(this.userContext)));
        composable(NavHost, "mantra/list/{postId}", new ComposableLambdaImpl(-748496065, true, new MantraListRouteContent(this.userContext)));
        // Order is part of the contract. mantra/player/3/9 gives albumId "3" and postId "9", and a
        // caller that swaps them gets swapped values with no error.
        composable(NavHost, "mantra/player/{albumId}/{postId}", new ComposableLambdaImpl(51078464, true, new MantraPlayerRouteContent(this.userContext)));
        composable(NavHost, "ringtone", new ComposableLambdaImpl(1213646781, true, new RingtoneRouteContent(this.userContext)));

        // Books and temple
        composable(NavHost, "mandir/{postId}", new ComposableLambdaImpl(-728023732, true, new MandirRouteContent(this.userContext)));
        // mandir/list/5 has three segments and mandir/{postId} has two, so a list path is never
        // taken as a mandir postId.
        composable(NavHost, "mandir/list/{postId}", new ComposableLambdaImpl(-2050550472, true, new MandirListRouteContent(this.userContext)));
        composable(NavHost, "books", new ComposableLambdaImpl(-451401414, true, new BooksRouteContent(this.userContext)));
        composable(NavHost, "books/list/{postId}", new ComposableLambdaImpl(348173115, true, new BookListRouteContent(this.userContext)));
        // Three placeholders in a row: books/reader/2/4/9 gives bookId "2", subBookId "4" and
        // postId "9".
        composable(NavHost, "books/reader/{bookId}/{subBookId}/{postId}", new ComposableLambdaImpl(1147747644, true, new BookReaderRouteContent(this.userContext)));
        // pbook is its own first segment, apart from every books route.
        composable(NavHost, "pbook/{bookId}", new ComposableLambdaImpl(1947322173, true, new PBookRouteContent(this.userContext)));

        // Wallpaper, status, god
        composable(NavHost, "wallpaper", new ComposableLambdaImpl(894585751, true, new WallpaperRouteContent(this.userContext)));
        // This route has the same shape as wallpaper/live/{postId}, so a path whose god name is
        // live fits both patterns.
        composable(NavHost, "wallpaper/{godName}/{postId}", new ComposableLambdaImpl(-704563307, true, new WallpaperDetailRouteContent(this.userContext)));
        composable(NavHost, "wallpaper/live/{postId}", new ComposableLambdaImpl(1694160280, true, new LiveWallpaperRouteContent(this.userContext)));
        composable(NavHost, "wallpapergrid/{godName}", new ComposableLambdaImpl(95011222, true, new WallpaperGridRouteContent(this.userContext)));
        // status/search and status/like have two segments and cannot meet
        // status/{godName}/{statusId}. status/profile/edit has three segments and fits that
        // pattern too.
        composable(NavHost, "status/search", new ComposableLambdaImpl(780909948, true, new StatusSearchRouteContent(this.userContext)));
        composable(NavHost, "status/like", new ComposableLambdaImpl(1580484477, true, new StatusLikeRouteContent(this.userContext)));
        composable(NavHost, "status/profile/edit", new ComposableLambdaImpl(-18664581, true, new StatusProfileEditRouteContent(this.userContext)));
        // The back stack key is the text in braces, so god_id here and godId in the parambhakt
        // routes are different keys.
        composable(NavHost, "god/{god_id}", new ComposableLambdaImpl(-1115333761, true, new GodRouteContent(this.userContext)));
        composable(NavHost, "status", new ComposableLambdaImpl(-1617813639, true, new StatusRouteContent(this.userContext)));
        composable(NavHost, "status/{godName}/{statusId}", new ComposableLambdaImpl(-818239110, true, new StatusDetailRouteContent(this.userContext)));
        // parambhakt and parambhaktbuy differ in their first segment, so each godId goes only to
        // its own content.
        composable(NavHost, "parambhakt/{godId}", new ComposableLambdaImpl(-1801232487, true, new ParamBhaktRouteContent(this.userContext)));
        composable(NavHost, "parambhaktbuy/{godId}", new ComposableLambdaImpl(-1001657958, true, new ParamBhaktBuyRouteContent(this.userContext)));

        // Profile, settings, support
        composable(NavHost, "language", new ComposableLambdaImpl(1877579128, true, new LanguageRouteContent(this.userContext)));
        composable(NavHost, "call/request", new ComposableLambdaImpl(1078004599, true, new CallRequestRouteContent(this.userContext)));
        composable(NavHost, "profile", new ComposableLambdaImpl(850652993, true, new ProfileRouteContent(this.userContext)));
        composable(NavHost, "transaction", new ComposableLambdaImpl(164754267, true, new TransactionRouteContent(this.userContext)));
        composable(NavHost, "notification", new ComposableLambdaImpl(964328796, true, new NotificationRouteContent(this.userContext)));
        // profile, profile/info, profile/edit and profile/edit/status differ in text or segment
        // count, so each path reaches only its own content.
        composable(NavHost, "profile/info", new ComposableLambdaImpl(1261423447, true, new ProfileInfoRouteContent(this.userContext)));
        composable(NavHost, "referral", new ComposableLambdaImpl(-1984651335, true, new ReferralRouteContent(this.userContext)));
        composable(NavHost, "profile/edit", new ComposableLambdaImpl(-1434394791, true, new ProfileEditRouteContent(this.userContext)));
        composable(NavHost, "profile/edit/status", new ComposableLambdaImpl(-634820262, true, new ProfileStatusEditRouteContent(this.userContext)));
        composable(NavHost, "referral/payout", new ComposableLambdaImpl(-385502277, true, new ReferralPayoutRouteContent(this.userContext)));
        composable(NavHost, "feedback", new ComposableLambdaImpl(1763903325, true, new FeedbackRouteContent(this.userContext)));
        composable(NavHost, "profile/appIcon", new ComposableLambdaImpl(2060997976, true, new AppIconRouteContent(this.userContext)));
        composable(NavHost, "support", new ComposableLambdaImpl(-1731489442, true, new SupportRouteContent(this.userContext)));
        // Only the chat route carries id; plain support has no argument.
        composable(NavHost, "support/chat/{id}", new ComposableLambdaImpl(-1185076806, true, new SupportChatRouteContent(this.userContext)));

        // VIP, payments, ads
        composable(NavHost, "vip", new ComposableLambdaImpl(-931914913, true, new VipRouteContent(this.userContext)));
        // vip/{source} needs a second segment, and plain vip goes to VipRouteContent. plan/vip
        // starts with plan and matches neither.
        composable(NavHost, "vip/{source}", new ComposableLambdaImpl(278430070, true, new VipSourceRouteContent(this.userContext)));
        composable(NavHost, "plan/vip", new ComposableLambdaImpl(-132340384, true, new VipPlanRouteContent(this.userContext)));
        composable(NavHost, "ads", new ComposableLambdaImpl(414072252, true, new AdsRouteContent(this.userContext)));

        // Groups
        composable(NavHost, "samuh", new ComposableLambdaImpl(1465314628, true, new SamuhRouteContent(this.userContext)));
        // The home, quest, chat and answer routes all use the key name groupId. group/create and
        // group/join are fixed two-segment paths and never reach them.
        composable(NavHost, "group/home/{groupId}", new ComposableLambdaImpl(597491100, true, new GroupHomeRouteContent(this.userContext)));
        composable(NavHost, "group/create", new ComposableLambdaImpl(-202083429, true, new GroupCreateRouteContent(this.userContext)));
        composable(NavHost, "group/join", new ComposableLambdaImpl(-1687556684, true, new GroupJoinRouteContent(this.userContext)));
        composable(NavHost, "group/quest/{groupId}", new ComposableLambdaImpl(1397065629, true, new GroupQuestRouteContent(this.userContext)));
        // Two arguments: group/answer/4/11 gives groupId "4" and questionId "11".
        composable(NavHost, "group/answer/{groupId}/{questionId}", new ComposableLambdaImpl(-2098327138, true, new GroupAnswerRouteContent(this.userContext)));
        composable(NavHost, "group/chat/{groupId}", new ComposableLambdaImpl(-887982155, true, new GroupChatRouteContent(this.userContext)));

        // Unit is returned because the builder block is a Kotlin function that returns Unit.
        return Unit.INSTANCE;
    }

    /**
     * NavGraphBuilder.composable with the defaults of its Kotlin form: no arguments, no deep links,
     * the NavHost's transitions.
     */
    private static void composable(NavGraphBuilder builder, String route, ComposableLambdaImpl content) {
        // ComposableLambdaImpl implements Kotlin's function interfaces, so the cast to Function4
        // matches the content shape: scope, back stack entry, composer and changed flags.
        NavGraphBuilderKt.composable(builder, route, CollectionsKt.emptyList(), CollectionsKt.emptyList(), null, null, null, null, null, (Function4) content);
    }
}
