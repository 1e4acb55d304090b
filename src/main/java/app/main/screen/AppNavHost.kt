package app.main.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.bottomsheet.OverlayComposables
import app.bottomsheet.SheetSlot
import app.bottomsheet.UserContext
import app.content.showGyanPage
import app.home.HomeContext
import com.dalriza.sanatan.data.User

/**
 * The signed-in part of the main screen: the navigation host, opening the screen the navigator
 * holds once home is shown; clear is called when it has been opened.
 */
@Composable
fun ProfileSection(user: User, navigator: MainNavigator, clear: () -> Unit) {
    val routeFactory = remember(navigator) { RouteFactory(navigator) }
    AppNavHost(user, routeFactory, clear)
}

/**
 * The navigation host; NavHostRoutes registers every route, "home" is the start.
 */
@Composable
fun AppNavHost(user: User, routeFactory: RouteFactory, onBack: () -> Unit) {
    val navController = rememberNavController()
    val userContext = remember(user, navController) { UserContext(user, navController) }
    val routes = remember(userContext, routeFactory, onBack) { NavHostRoutes(userContext, routeFactory, onBack) }
    NavHost(navController, startDestination = "home") { routes.invoke(this) }
}

/**
 * The "home" route: the home screen. A pending deep link or notification route is opened above
 * it (so back returns home), then onBack clears it.
 */
@Composable
fun HomeRoute(userContext: UserContext, routeFactory: RouteFactory, onBack: () -> Unit) {
    val state = OverlayComposables.rememberViewModel("HomeScreen")
    val home = remember(state, userContext) { HomeContext(state, userContext) }
    val route = routeFactory.route
    LaunchedEffect(route) {
        if (route != null) {
            // navigate logs and drops an unknown route (for example the dead "player/<id>").
            home.navigate(route) {}
            onBack()
        }
    }
    home.Content()
}

/**
 * The "gyan" route: the Gyan landing page, a home screen whose content is the gyan app grid.
 */
@Composable
fun GyanRoute(userContext: UserContext) {
    val state = OverlayComposables.rememberViewModel("GyanScreen")
    val gyan = remember(state, userContext) {
        object : HomeContext(state, userContext) {
            override fun getBottomItems(): List<SheetSlot> = listOf(SheetSlot { showGyanPage() })
        }
    }
    gyan.Content()
}
