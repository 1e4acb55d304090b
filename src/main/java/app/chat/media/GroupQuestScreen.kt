package app.chat.media

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import app.bottomsheet.BottomSheetComponent
import app.bottomsheet.BottomSheetComponentType
import app.bottomsheet.SheetSlot
import app.bottomsheet.TopBarComponent
import app.bottomsheet.UserContext
import app.bottomsheet.UserScreen
import app.bottomsheet.ScreenState
import app.bottomsheet.rememberViewModel
import app.repo.GroupRepository
import app.repo.PostRepo
import com.dalriza.sanatan.data.GroupQuestionExtra
import com.dalriza.sanatan.data.Post
import com.dalriza.sanatan.data.SanatanGroup

class GroupQuestScreen(
    state: ScreenState,
    userContext: UserContext,
    private val group: SanatanGroup,
    private val extra: GroupQuestionExtra
) : UserScreen(state, userContext) {

    companion object {

        @Composable
        fun Content(userContext: UserContext, groupId: Long) {
            val screenState = rememberViewModel("GroupQuestScreen")
            // Without a key, a later change of groupId keeps observing the first group's LiveData.
            val groupLiveData = remember { GroupRepository.getGroup(groupId) }
            val groupResult: SanatanGroup? by groupLiveData.observeAsState()
            val post: Post? = PostRepo.rememberPost(userContext.user, "group_question_page")
            val questScreen = post?.groupQuestionExtra()

            // The screen is only composed once the group has loaded and the post carries a
            // question extra. Until then, or if either is missing, nothing is drawn.
            groupResult?.let { group ->
                questScreen?.let {
                    GroupQuestScreen(screenState, userContext, group, it).Content()
                }
            }
        }

        /**
         * This lives in the companion so every screen instance shares the same sheet key.
         */
        val askSheetKey = BottomSheetComponentType("ASK_BOTTOM_SHEET")
    }

    /**
     * Each access rebuilds the content objects. The order is ask sheet, group creation, then join.
     */
    override val footerItems: List<BottomSheetComponent> get() {
        val askComposable = AskQuestionSheetContent(this)
        return listOf(
            BottomSheetComponent(askSheetKey,askComposable),
            createGroupSheet(),
            createJoinBottomSheet(
                group._id,
                this,
                extra.answer_text
            )
        )
    }

    override val bottomItems: List<SheetSlot>
        get() {
            // This is rebuilt on each read, so every access yields a new slot wrapping this
            // screen.
            return listOf(SheetSlot {
                Questions(this@GroupQuestScreen)
            })
        }

    override val overlayItems: List<TopBarComponent>
        get() {
            val topBarComposable = TopBarRenderer(this)
            return listOf(TopBarComponent(topBarComposable))
        }
}
