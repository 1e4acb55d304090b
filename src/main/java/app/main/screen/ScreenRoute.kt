package app.main.screen

/**
 * A screen that a deep link or a notification asks for: route is a navigation route (for example
 * "mantra/player/abc/def"), data the extra "cdata" a notification carries ("" when none).
 */
data class ScreenRoute(val route: String, val data: String)
