/*
 * Defines the book screen as a UserScreen with one bottom slot for the main content, a back-button
 * top bar overlay and a VIP footer sheet. Its companion Content loads the user's book_page post
 * and builds a screen only when that post and its book extra exist, so nothing is drawn until both
 * are present.
 */
package app.book

import app.icons.BackIcon
import app.navigation.NavigateBack
import app.repo.PostRepo
import app.bottomsheet.BottomSheetComponent
import app.bottomsheet.MainScope
import app.bottomsheet.ScreenState
import app.bottomsheet.OverlayComposables as ScreenStateHolder
import app.bottomsheet.SheetSlot
import app.screens.TopBar
import app.bottomsheet.TopBarComponent
import app.bottomsheet.UserContext
import app.bottomsheet.UserScreen
import app.vip.createVipSheet
import com.dalriza.sanatan.data.BookExtra
import androidx.compose.runtime.Composable

class BookScreen(
    state: ScreenState,
    userContext: UserContext,
    val bookExtra: BookExtra
)  :
    UserScreen(state, userContext) {

    override fun getBottomItems(): List<SheetSlot> {
        // A new MainScope is created each time the slot content runs.
        return listOf(
            SheetSlot(
                content = { MainScreenLambda.mainContent(this@BookScreen)(MainScope()) }
            )
        )
    }

    companion object BookScreenHost {
        @Composable
        fun Content(userContext: UserContext) {
            val screenState = ScreenStateHolder.rememberViewModel("BookScreen")
            val post = PostRepo.rememberUserPost(
                userContext.user,
                "book_page"
            )

            if( post != null){
                post.bookExtra()?.let {
                    // A new BookScreen object is built on each recomposition, sharing the
                    // remembered screen state.
                    BookScreen(screenState, userContext, it).Content()
                }
            }
        }
    }

    override fun getOverlayItems(): List<TopBarComponent> {
        return listOf(TopBarComponent {
            TopBar(navigationIcon = BackIcon(NavigateBack(this@BookScreen)))
        })

    }
    override fun getFooterItems(): List<BottomSheetComponent> {
        return listOf(
            createVipSheet("book")
        )
    }
}
