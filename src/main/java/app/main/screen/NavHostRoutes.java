package app.main.screen;

import app.bottomsheet.UserContext;
import composable.ComposableLambda;
import functions.Function1;
import functions.VoidAction;
import intrinsics.Intrinsics;
import navgraph.GraphBuilder;
import navigation.ComposableDestinations;
import unit.Unit;

// Registers every navigation route with its composable content.
public final class NavHostRoutes implements Function1 {
    public final UserContext userContext;
    public final RouteFactory routeFactory;
    public final VoidAction onBack;

    /**
     * Only the home route receives routeFactory and onBack. Every other route gets just
     * userContext.
     */
    public NavHostRoutes(UserContext userContext, RouteFactory routeFactory, VoidAction onBack) {
        this.userContext = userContext;
        this.routeFactory = routeFactory;
        this.onBack = onBack;
    }

    /**
     * Called as the NavHost builder block, so obj is the GraphBuilder receiver and must be
     * non-null. Routes are registered in the order written below.
     */
    @Override
    public final Object invoke(Object obj) {
        GraphBuilder NavHost = (GraphBuilder) obj;
        Intrinsics.checkNotNull("$this$NavHost", NavHost);
        // Each route string must match the text built when navigating, so renaming one here
        // strands every caller that still uses the old string. Each ComposableLambda key differs
        // from all others in this method; a new route needs a key not used here.
        ComposableDestinations.composable(NavHost, "home", new ComposableLambda(-1845082675, true, new HomeRouteContent(this.userContext, this.routeFactory, this.onBack)));
        ComposableDestinations.composable(NavHost, "samuh", new ComposableLambda(1465314628, true, new SamuhRouteContent(this.userContext)));
        ComposableDestinations.composable(NavHost, "music", new ComposableLambda(-2030078139, true, new MusicRouteContent(this.userContext)));
        ComposableDestinations.composable(NavHost, "videosongs", new ComposableLambda(-1230503610, true, new VideoSongsRouteContent(this.userContext)));
        // Braced segments are path arguments, read by the content under that exact name. For
        // example, "musicSection/7" fills id with "7".
        ComposableDestinations.composable(NavHost, "musicSection/{id}", new ComposableLambda(-430929081, true, new MusicSectionRouteContent(this.userContext)));
        // Shares the "music" prefix with the plain route but has three segments, so "music" alone
        // never reaches this route.
        ComposableDestinations.composable(NavHost, "music/{category}/{id}", new ComposableLambda(368645448, true, new MusicCategoryRouteContent(this.userContext)));
        ComposableDestinations.composable(NavHost, "gyan", new ComposableLambda(1168219977, true, new GyanRouteContent(this.userContext)));
        ComposableDestinations.composable(NavHost, "reels", new ComposableLambda(1967794506, true, new ReelsRouteContent(this.userContext)));
        ComposableDestinations.composable(NavHost, "reels/{postId}", new ComposableLambda(-1527598261, true, new ReelPostRouteContent(this.userContext)));
        ComposableDestinations.composable(NavHost, "mandir/{postId}", new ComposableLambda(-728023732, true, new MandirRouteContent(this.userContext)));
        // Has three segments, so a path matching it can't be taken for mandir/{postId}. The
        // two-segment "mandir/list" still fits mandir/{postId}, with postId "list".
        ComposableDestinations.composable(NavHost, "mandir/list/{postId}", new ComposableLambda(-2050550472, true, new MandirListRouteContent(this.userContext)));
        ComposableDestinations.composable(NavHost, "rashi", new ComposableLambda(-1250975943, true, new RashiRouteContent(this.userContext)));
        ComposableDestinations.composable(NavHost, "books", new ComposableLambda(-451401414, true, new BooksRouteContent(this.userContext)));
        ComposableDestinations.composable(NavHost, "books/list/{postId}", new ComposableLambda(348173115, true, new BookListRouteContent(this.userContext)));
        // All three ids are required, and a path missing any one of them does not match this
        // route.
        ComposableDestinations.composable(NavHost, "books/reader/{bookId}/{subBookId}/{postId}", new ComposableLambda(1147747644, true, new BookReaderRouteContent(this.userContext)));
        ComposableDestinations.composable(NavHost, "pbook/{bookId}", new ComposableLambda(1947322173, true, new PBookRouteContent(this.userContext)));
        ComposableDestinations.composable(NavHost, "mantra", new ComposableLambda(-1548070594, true, new MantraRouteContent(this.userContext)));
        ComposableDestinations.composable(NavHost, "mantra/list/{postId}", new ComposableLambda(-748496065, true, new MantraListRouteContent(this.userContext)));
        ComposableDestinations.composable(NavHost, "mantra/player/{albumId}/{postId}", new ComposableLambda(51078464, true, new MantraPlayerRouteContent(this.userContext)));
        ComposableDestinations.composable(NavHost, "profile", new ComposableLambda(850652993, true, new ProfileRouteContent(this.userContext)));
        ComposableDestinations.composable(NavHost, "profile/info", new ComposableLambda(1261423447, true, new ProfileInfoRouteContent(this.userContext)));
        ComposableDestinations.composable(NavHost, "profile/appIcon", new ComposableLambda(2060997976, true, new AppIconRouteContent(this.userContext)));
        ComposableDestinations.composable(NavHost, "profile/edit", new ComposableLambda(-1434394791, true, new ProfileEditRouteContent(this.userContext)));
        ComposableDestinations.composable(NavHost, "profile/edit/status", new ComposableLambda(-634820262, true, new ProfileStatusEditRouteContent(this.userContext)));
        ComposableDestinations.composable(NavHost, "transaction", new ComposableLambda(164754267, true, new TransactionRouteContent(this.userContext)));
        ComposableDestinations.composable(NavHost, "notification", new ComposableLambda(964328796, true, new NotificationRouteContent(this.userContext)));
        ComposableDestinations.composable(NavHost, "feedback", new ComposableLambda(1763903325, true, new FeedbackRouteContent(this.userContext)));
        ComposableDestinations.composable(NavHost, "support", new ComposableLambda(-1731489442, true, new SupportRouteContent(this.userContext)));
        ComposableDestinations.composable(NavHost, "vip", new ComposableLambda(-931914913, true, new VipRouteContent(this.userContext)));
        ComposableDestinations.composable(NavHost, "plan/vip", new ComposableLambda(-132340384, true, new VipPlanRouteContent(this.userContext)));
        ComposableDestinations.composable(NavHost, "vip/{source}", new ComposableLambda(278430070, true, new VipSourceRouteContent(this.userContext)));
        ComposableDestinations.composable(NavHost, "call/request", new ComposableLambda(1078004599, true, new CallRequestRouteContent(this.userContext)));
        ComposableDestinations.composable(NavHost, "language", new ComposableLambda(1877579128, true, new LanguageRouteContent(this.userContext)));
        ComposableDestinations.composable(NavHost, "status", new ComposableLambda(-1617813639, true, new StatusRouteContent(this.userContext)));
        // Has the same segment count as status/profile/edit. A godName of "profile" with statusId
        // "edit" builds that exact path.
        ComposableDestinations.composable(NavHost, "status/{godName}/{statusId}", new ComposableLambda(-818239110, true, new StatusDetailRouteContent(this.userContext)));
        ComposableDestinations.composable(NavHost, "status/profile/edit", new ComposableLambda(-18664581, true, new StatusProfileEditRouteContent(this.userContext)));
        ComposableDestinations.composable(NavHost, "status/search", new ComposableLambda(780909948, true, new StatusSearchRouteContent(this.userContext)));
        ComposableDestinations.composable(NavHost, "status/like", new ComposableLambda(1580484477, true, new StatusLikeRouteContent(this.userContext)));
        // Argument names mix styles (date_string, god_id, godId). Each must stay spelled exactly
        // as its content reads it.
        ComposableDestinations.composable(NavHost, "panchang/{date_string}", new ComposableLambda(-1914908290, true, new PanchangRouteContent(this.userContext)));
        ComposableDestinations.composable(NavHost, "god/{god_id}", new ComposableLambda(-1115333761, true, new GodRouteContent(this.userContext)));
        // Has the same segment count as wallpaper/live/{postId}. A godName of "live" builds a path
        // that also fits that route.
        ComposableDestinations.composable(NavHost, "wallpaper/{godName}/{postId}", new ComposableLambda(-704563307, true, new WallpaperDetailRouteContent(this.userContext)));
        ComposableDestinations.composable(NavHost, "wallpapergrid/{godName}", new ComposableLambda(95011222, true, new WallpaperGridRouteContent(this.userContext)));
        ComposableDestinations.composable(NavHost, "wallpaper", new ComposableLambda(894585751, true, new WallpaperRouteContent(this.userContext)));
        ComposableDestinations.composable(NavHost, "wallpaper/live/{postId}", new ComposableLambda(1694160280, true, new LiveWallpaperRouteContent(this.userContext)));
        ComposableDestinations.composable(NavHost, "parambhakt/{godId}", new ComposableLambda(-1801232487, true, new ParamBhaktRouteContent(this.userContext)));
        ComposableDestinations.composable(NavHost, "parambhaktbuy/{godId}", new ComposableLambda(-1001657958, true, new ParamBhaktBuyRouteContent(this.userContext)));
        ComposableDestinations.composable(NavHost, "group/create", new ComposableLambda(-202083429, true, new GroupCreateRouteContent(this.userContext)));
        ComposableDestinations.composable(NavHost, "group/home/{groupId}", new ComposableLambda(597491100, true, new GroupHomeRouteContent(this.userContext)));
        ComposableDestinations.composable(NavHost, "group/quest/{groupId}", new ComposableLambda(1397065629, true, new GroupQuestRouteContent(this.userContext)));
        ComposableDestinations.composable(NavHost, "group/answer/{groupId}/{questionId}", new ComposableLambda(-2098327138, true, new GroupAnswerRouteContent(this.userContext)));
        ComposableDestinations.composable(NavHost, "group/join", new ComposableLambda(-1687556684, true, new GroupJoinRouteContent(this.userContext)));
        ComposableDestinations.composable(NavHost, "group/chat/{groupId}", new ComposableLambda(-887982155, true, new GroupChatRouteContent(this.userContext)));
        ComposableDestinations.composable(NavHost, "gyan/landscape/{id}", new ComposableLambda(-88407626, true, new GyanLandscapeRouteContent(this.userContext)));
        ComposableDestinations.composable(NavHost, "gyan/portrait/{id}", new ComposableLambda(711166903, true, new GyanPortraitRouteContent(this.userContext)));
        ComposableDestinations.composable(NavHost, "calendar", new ComposableLambda(1510741432, true, new CalendarRouteContent(this.userContext)));
        ComposableDestinations.composable(NavHost, "referral", new ComposableLambda(-1984651335, true, new ReferralRouteContent(this.userContext)));
        ComposableDestinations.composable(NavHost, "support/chat/{id}", new ComposableLambda(-1185076806, true, new SupportChatRouteContent(this.userContext)));
        ComposableDestinations.composable(NavHost, "referral/payout", new ComposableLambda(-385502277, true, new ReferralPayoutRouteContent(this.userContext)));
        ComposableDestinations.composable(NavHost, "ads", new ComposableLambda(414072252, true, new AdsRouteContent(this.userContext)));
        ComposableDestinations.composable(NavHost, "ringtone", new ComposableLambda(1213646781, true, new RingtoneRouteContent(this.userContext)));
        // This is the Function1 result; registration has no other output.
        return Unit.INSTANCE;
    }
}
