package app.main.screen

/**
 * Carries the screen MainActivity was asked to open (deep link or notification) into the main
 * screen; null when there is none.
 */
class MainNavigator(val initialRoute: ScreenRoute?)
