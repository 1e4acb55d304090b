package app.navigation

import app.bottomsheet.UserScreen

/**
 * Goes back from [screen] (its previous route, or home).
 */
class NavigateBack(private val screen: UserScreen) : () -> Unit {
    override fun invoke() = screen.goBack()
}
