package app.profile

import androidx.compose.runtime.Composable
import app.bottomsheet.BottomSheetComponent
import app.bottomsheet.SheetSlot
import app.bottomsheet.ScreenState
import app.bottomsheet.TopBarComponent
import app.bottomsheet.UserContext
import app.bottomsheet.UserScreen
import app.bottomsheet.OverlayComposables.rememberViewModel
import app.pages.pageInfoSheet
import com.dalriza.sanatan.data.AppIconPageExtra

class AppIconPage(
    state: ScreenState,
    userContext: UserContext,
    val appIconExtra: AppIconPageExtra
) : UserScreen(state, userContext) {

    companion object {
        @Composable
        fun Screen(userContext: UserContext) {
            val viewModel = rememberViewModel("AppIconScreen")
            val userPost = PostRepo.rememberUserPost(userContext.user, "app_icon_page")
            val profileExtra = userPost?.appIconExtra()
            // Nothing is drawn until the user post has loaded and carries app icon data.
            if (profileExtra != null) {
                AppIconPage(viewModel, userContext, profileExtra).Content()
            }
        }
    }

    override fun getOverlayItems(): List<TopBarComponent> = listOf(defaultTopBar())

    /**
     * The footer is the shared page info sheet for "app_icon".
     */
    override fun getFooterItems(): List<BottomSheetComponent> = listOf(
        pageInfoSheet(this, "app_icon")
    )

    /**
     * The main content reuses ProfileContent, driven by this page.
     */
    override fun getBottomItems(): List<SheetSlot> = listOf(SheetSlot {
        ProfileContent(this@AppIconPage)
    })




}
