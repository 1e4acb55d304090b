/*
 * A screen showing a group's questions, gated by premium status and membership. Content loads the
 * group from the database and the page's post, and builds the screen only when both the group and
 * its question extra are present. Clicks on a question and the ask action run the same checks in
 * order, premium first and then membership. They lead to the VIP sheet, the join sheet, the ask
 * sheet or the answer route. The footer registers the sheets, the bottom slot renders Questions(),
 * and the overlay holds the top bar.
 */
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
import app.bottomsheet.rememberScreenState
import app.bottomsheet.NegateIntLambda
import app.chat.createJoinBottomSheet
import app.chat.groupJoinBottomKey
import app.vip.vipBottomSheetGroup
import com.dalriza.sanatan.data.GroupMember
import com.dalriza.sanatan.data.GroupQuestion
import app.vip.createGroupSheet
import app.repo.GroupRepository
import app.repo.PostRepo
import com.dalriza.sanatan.data.GroupQuestionExtra
import com.dalriza.sanatan.data.Post
import com.dalriza.sanatan.data.SanatanGroup

class GroupQuestScreen(
    state: ScreenState,
    userContext: UserContext,
    val group: SanatanGroup,
    val extra: GroupQuestionExtra
) : UserScreen(state, userContext) {

    companion object {

        @Composable
        fun Content(userContext: UserContext, groupId: Long) {
            val screenState = rememberScreenState("GroupQuestScreen")
            // Keyed on groupId, so a later change of groupId observes the new group's LiveData.
            val groupLiveData = remember(groupId) { GroupRepository.instance.dao.group(groupId) }
            val groupResult: SanatanGroup? by groupLiveData.observeAsState()
            // The post for the "group_question_page" placement; while it is null, nothing is
            // shown.
            val post: Post? = PostRepo.rememberUserPost(userContext.user, "group_question_page")
            val questScreen = post?.groupQuestionExtra()

            // If either the group or the question extra is null, nothing is composed and no
            // placeholder appears.
            groupResult?.let { group ->
                questScreen?.let {
                    // A new GroupQuestScreen is built on each recomposition, and each one shares
                    // the remembered screenState.
                    GroupQuestScreen(screenState, userContext, group, it).Content()
                }
            }
        }

        /**
         * This key links onAskQuestion's setDisplayMode call to the ask sheet registered in
         * getFooterItems.
         */
        val askSheetKey = BottomSheetComponentType("ASK_BOTTOM_SHEET")
    }

    /**
     * A question opens its answers for a premium member: a free user gets the group VIP sheet, a
     * premium non-member the join sheet.
     */
    fun onClick(member: GroupMember?, question: GroupQuestion) {
        if (!userContext.user.isPremium()) {
            setDisplayMode(vipBottomSheetGroup)
            return
        }
        // Reached only by premium users, so a free non-member sees the VIP sheet, never the join
        // sheet.
        if (member == null) {
            setDisplayMode(groupJoinBottomKey)
            return
        }
        // The route is built from the two ids; for example, group 5 and question 9 give
        // "group/answer/5/9".
        navigate("group/answer/${group._id}/${question._id}") { NegateIntLambda(0).invoke(this) }
    }

    /** Asking opens the ask sheet behind the same checks as opening a question. */
    fun onAskQuestion(member: GroupMember?) {
        if (!userContext.user.isPremium()) setDisplayMode(vipBottomSheetGroup)
        else if (member == null) setDisplayMode(groupJoinBottomKey)
        else setDisplayMode(askSheetKey)
    }

    /**
     * The ask sheet here answers to askSheetKey, and the join sheet is built with this group's id,
     * this screen and the extra's answer_text.
     */
    override fun getFooterItems(): List<BottomSheetComponent> {
        return listOf(
            BottomSheetComponent(askSheetKey) { AskQuestionSheetContent(this@GroupQuestScreen) },
            createGroupSheet(),
            createJoinBottomSheet(
                group._id,
                this,
                extra.answer_text
            )
        )
    }

    override fun getBottomItems(): List<SheetSlot> {
            // This is rebuilt on each call, so every call yields a new slot wrapping this
            // screen.
            return listOf(SheetSlot {
                Questions()
            })
        }

    /**
     * TopBarRenderer wraps this screen, and the overlay list holds just that one top bar.
     */
    override fun getOverlayItems(): List<TopBarComponent> {
            val topBarComposable = TopBarRenderer(this)
            return listOf(TopBarComponent(content = topBarComposable))
        }
}
