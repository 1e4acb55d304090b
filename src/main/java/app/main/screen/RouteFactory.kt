package app.main.screen

/**
 * Builds the navigation route for the screen the navigator holds. A notification's data is the
 * last path segment (for example page "aarti" with data "42" gives "aarti/42").
 */
class RouteFactory(private val navigator: MainNavigator) {
    val route: String?
        get() {
            val screen = navigator.initialRoute ?: return null
            return if (screen.data.isEmpty()) screen.route else "${screen.route}/${screen.data}"
        }
}
