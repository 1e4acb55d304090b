/*
 * A screen whose bottom sheet has one slot showing Main(); Content builds it from the view model
 * stored under the key GroupScreen and the given user context, then renders it.
 */
package app.feed.action

import androidx.compose.runtime.Composable
import app.bottomsheet.ScreenState
import app.bottomsheet.SheetSlot
import app.bottomsheet.UserContext
import app.bottomsheet.UserScreen
import app.bottomsheet.OverlayComposables.rememberViewModel

class GroupScreen(
    screenState: ScreenState,
    userInfo: UserContext
) : UserScreen(screenState, userInfo) {
    override fun getBottomItems() = listOf(
        SheetSlot(content = { Main() })
    )

    companion object {

        @Composable
        fun Content(userContext: UserContext) = GroupScreen(
            rememberViewModel("GroupScreen"),
            userContext
        ).Content()
    }
}
