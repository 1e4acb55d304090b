/*
 * Assembles the group home screen from overlay pieces. The companion Content loads the group page
 * post and derives its extra data, and only then builds a GroupHomeScreen from the screen state,
 * id and extra. The instance supplies the footer sheets, the leave dialog, a top bar and the main
 * content slot, and the companion keys tie the options sheet and leave dialog to the screen's
 * display and dialog modes.
 */
package app.chat

import androidx.compose.runtime.Composable
import app.bottomsheet.BottomSheetComponent
import app.bottomsheet.BottomSheetComponentType
import app.bottomsheet.DialogComponent
import app.bottomsheet.DialogComponentType
import app.bottomsheet.OverlayComposables
import app.bottomsheet.ScreenState
import app.bottomsheet.SheetSlot
import app.bottomsheet.TopBarComponent
import app.bottomsheet.UserContext
import app.bottomsheet.UserScreen
import app.repo.PostRepo
import app.vip.createGroupSheet
import com.dalriza.sanatan.data.GroupHomeExtra

class GroupHomeScreen(state: ScreenState, userContext: UserContext, val groupId: Long, val extra: GroupHomeExtra) : UserScreen(state, userContext) {
    companion object {
        /**
         * Keys matched against the screen's modes; VerticalModalContent passes leaveGroupAction to
         * showDialog to open the leave dialog registered in getSideItems.
         */
        val optionsTab: BottomSheetComponentType = BottomSheetComponentType("OPTIONS")
        val leaveGroupAction: DialogComponentType = DialogComponentType("LEAVE_GROUP")

        @Composable
        fun Content(userContext: UserContext, id: Long) {
            val state = OverlayComposables.rememberViewModel("GroupHomeScreen")
            val group = PostRepo.rememberUserPost(userContext.user, "group_home_page")
            val extra = group?.groupHomeExtra()
            // Nothing is shown until the group page post with its extra data is available
            if (extra != null) {
                GroupHomeScreen(state, userContext, id, extra).Content()
            }
        }
    }

    /**
     * The footer sheets are, in order: the options sheet, a join sheet built from groupId and the
     * extra's chat_access, and the group creation sheet.
     */
    override fun getFooterItems(): List<BottomSheetComponent> {
        return listOf(
            BottomSheetComponent(optionsTab) { BottomSheetContent(this@GroupHomeScreen) },
            createJoinBottomSheet(groupId, this, extra.chat_access),
            createGroupSheet()
        )
    }

    override fun getSideItems(): List<DialogComponent> {
        return listOf(DialogComponent(leaveGroupAction) { DialogContent(this@GroupHomeScreen) })
    }

    override fun getOverlayItems(): List<TopBarComponent> {
        return listOf(TopBarComponent { JoinMembersSheet() })
    }

    override fun getBottomItems(): List<SheetSlot> {
        return listOf(SheetSlot { GroupScreenContent(this@GroupHomeScreen) })
    }
}
