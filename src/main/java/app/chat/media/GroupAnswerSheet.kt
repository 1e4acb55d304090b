/*
 * Builds a bottom-sheet screen for answering within a group. The composable show() loads the
 * user's post, takes its group-answer extra and, only if that exists, remembers a GroupAnswerSheet
 * and renders it through Content(). The sheet fills three slot lists for its UserScreen base: a
 * footer with the answer content, a bottom slot with the give-answer content, and an overlay
 * holding the top bar.
 */
package app.chat.media

import app.bottomsheet.BottomSheetComponent
import app.bottomsheet.BottomSheetComponentType
import app.bottomsheet.ScreenState
import app.bottomsheet.SheetSlot
import app.bottomsheet.TopBarComponent
import app.bottomsheet.UserContext
import app.bottomsheet.UserScreen
import app.bottomsheet.MainScope
import app.bottomsheet.rememberScreenState
import app.chat.media.AnswerSheetContent
import app.chat.media.GiveAnswerContent
import com.dalriza.sanatan.data.GroupAnswerExtra
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.repo.PostRepo

class GroupAnswerSheet(
    state: ScreenState,
    userContext: UserContext,
    val answerId: Long,
    val answerText: String,
    val groupAnswerExtra: GroupAnswerExtra,
) : UserScreen(state, userContext) {

    /**
     * Compose state that starts true, so composables reading expanded.value recompose when it
     * changes.
     */
    val expanded = mutableStateOf(true)

    /**
     * The footer holds one component tagged with answerBottomSheetKey. Its content builds
     * AnswerSheetContent for this sheet and invokes the result with the component's receiver
     * scope.
     */
    override fun getFooterItems(): List<BottomSheetComponent> {
        return listOf(
            BottomSheetComponent(
                type = answerBottomSheetKey,
                content = {
                    AnswerSheetContent(this@GroupAnswerSheet)(this)
                },
            )
        )
    }

    /**
     * GiveAnswerContent for this sheet is run with a MainScope created inside the slot content.
     */
    override fun getBottomItems(): List<SheetSlot> {
        return listOf(
            SheetSlot(
                content = {
                    GiveAnswerContent(this@GroupAnswerSheet)(MainScope())
                },
            ),
        )
    }


    override fun getOverlayItems(): List<TopBarComponent> {
        return listOf(
            createTopBar()
        )
    }

    companion object {

        /**
         * Shared key that identifies the answer footer component by type.
         */
        val answerBottomSheetKey = BottomSheetComponentType("ANSWER_BOTTOM_SHEET")

        @Composable
        fun show(
            userContext: UserContext,
            answerId: Long,
            answerText: String,
        ) {
            val screenState = rememberScreenState("GroupAnswerScreen")
            val user = userContext.user
            val post = PostRepo.rememberUserPost(user, "group_answer_page")
            val groupAnswerExtra = post?.groupAnswerExtra()

            // If there is no post, or the post has no group-answer extra, show() renders nothing.
            if (groupAnswerExtra == null) {
                return
            }

            // Keyed on user, answerId, answerText and groupAnswerExtra, so a change to any of them
            // builds a new sheet with the current values.
            remember(user, answerId, answerText, groupAnswerExtra) {
                GroupAnswerSheet(
                    screenState,
                    userContext,
                    answerId,
                    answerText,
                    groupAnswerExtra
                )
            }.Content()
        }
    }
}
