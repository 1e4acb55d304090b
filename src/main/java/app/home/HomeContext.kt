package app.home

import app.bottomsheet.ScreenState
import app.bottomsheet.UserContext
import app.bottomsheet.UserScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/**
 * The home screen: the home and gyan routes compose its extensions (search row, app grid, banners,
 * feed sections, the gyan page).
 */
open class HomeContext(state: ScreenState, userContext: UserContext) : UserScreen(state, userContext) {

    /** Main-thread scope the home sections launch their click work in. */
    val scope: CoroutineScope = MainScope()
}
