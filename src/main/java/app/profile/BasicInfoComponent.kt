/*
 * Shows a user's basic info as a bottom-sheet screen built on UserScreen. It supplies no header
 * items, a single top bar overlay and a single sheet slot that draws MainComponentRenderer. The
 * companion Render composable fetches the user's post for the basic info page and takes its basic
 * info extra. Only when that extra is present does it build the component and draw its Content.
 */
package app.profile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.bottomsheet.BackgroundComponent
import app.bottomsheet.BottomSheetComponentType
import app.bottomsheet.OverlayComposables
import app.bottomsheet.ScreenState
import app.bottomsheet.SheetSlot
import app.bottomsheet.TopBarComponent
import app.bottomsheet.UserContext
import app.bottomsheet.UserScreen
import app.repo.PostRepo
import app.bottomsheet.BottomSheetScope
import com.dalriza.sanatan.data.BasicInfoExtra

class BasicInfoComponent(
    state: ScreenState,
    userContext: UserContext,
    val basicInfo: BasicInfoExtra
) : UserScreen(state, userContext) {
    override fun getHeaderItems(): List<BackgroundComponent> {
        return emptyList()
    }

    override fun getOverlayItems(): List<TopBarComponent> {
        return listOf(createTopBar())
    }

    override fun getBottomItems(): List<SheetSlot> {
        // The slot lambda creates a new renderer bound to this screen and calls it with a fresh
        // BottomSheetScope each time it runs.
        return listOf(SheetSlot { MainComponentRenderer(this)(BottomSheetScope()) })
    }

    companion object {
        @JvmField
        val setNameEvent = BottomSheetComponentType("SET_NAME")

        @Composable
        fun Render(userContext: UserContext) {
            val viewModel = OverlayComposables.rememberViewModel("BasicInfo")
            val user = userContext.user
            val basicInfo = PostRepo.rememberUserPost(
                user,
                "basic_info_page"
            )?.basicInfoExtra()
            if (basicInfo != null) {
                // Keyed on user and basic info. New basic info for the same user rebuilds the
                // component from the new data.
                val component = remember(user, basicInfo) {
                    BasicInfoComponent(
                        state = viewModel,
                        userContext = userContext,
                        basicInfo= basicInfo
                    )
                }
                component.Content()
            }
        }
    }
}
