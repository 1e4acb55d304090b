/*
 * Shows a god page profile for one post: showGodProfile loads the post by id and the user's
 * god_page extra, and builds the screen only once both exist. The top bar watches whether the user
 * follows the post and offers an options button that switches the display mode to the option
 * sheet. That sheet's row opens the unfollow dialog. The same companion type values are passed
 * both to setDisplayMode/showDialog and to the components registered in the footer and side lists.
 */
package app.wallpaper

import app.bottomsheet.BottomSheetComponent
import app.bottomsheet.BottomSheetComponentType
import app.bottomsheet.DialogComponent
import app.bottomsheet.DialogComponentType
import app.bottomsheet.ScreenState
import app.bottomsheet.SectionHeader
import app.bottomsheet.SheetSlot
import app.bottomsheet.TopBarComponent
import app.bottomsheet.UserContext
import app.bottomsheet.UserScreen
import app.bottomsheet.rememberScreenState
import app.icons.BackIcon
import app.screens.TopBar
import app.ui.screens.SecondaryActionButton
import app.vip.bottomSheetSwitch
import app.vip.eliteBottomSheet
import app.vip.vipBottomSheetTemple
import app.repo.PostRepo
import app.repo.FollowRepo
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.dalriza.sanatan.data.GodPageExtra
import com.dalriza.sanatan.data.Post

class GodProfileScreen(
    state: ScreenState,
    userContext: UserContext,
    val godPageExtra: GodPageExtra,
    val post: Post,
) : UserScreen(state, userContext) {

    /**
     * Set only in onInit, so reading it before onInit has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var postsState: MutableState<List<Post>>

    @Composable
    override fun onInit() {
        // remember keeps the same state holder across recompositions, so the list is empty only on
        // first composition.
        postsState = remember { mutableStateOf(emptyList()) }
    }

    override fun getBottomItems(): List<SheetSlot> = listOf(SheetSlot { showSections(this@GodProfileScreen) })

    override fun getOverlayItems(): List<TopBarComponent> = listOf(TopBarComponent {
        // With no keys, the follower query is made once while this bar stays composed, and later
        // changes to the post or user id do not query again.
        val followerLiveData = remember { FollowRepo.getFollower(post._id, userContext.user._id) }
        // With no initial value this reads null until the LiveData emits, so the options button
        // stays hidden until then.
        val follower = followerLiveData.observeAsState()
        // Keyed on the screen, so the same back lambda is reused across recompositions.
        val onBack = remember(this@GodProfileScreen) { { goBack() } }
        val backAction = BackIcon(onBack)
        // The options action is only offered while the user follows this page
        val actions = if (follower.value == null) {
            emptyList()
        } else {
            val onOptions = remember(this@GodProfileScreen) { { setDisplayMode(optionBottomSheet) } }
            listOf(SecondaryActionButton(2131231125, onOptions))
        }
        TopBar(navigationIcon = backAction, actions = actions)
    })

    override fun getFooterItems(): List<BottomSheetComponent> = listOf(
        BottomSheetComponent(optionBottomSheet) { SectionHeader { LeaveFollowModalContent(this@GodProfileScreen)(this) } },
        // The god_book VIP sheet is not dismissible (GodBookBottomSheet's dismissOnTap = false).
        BottomSheetComponent(eliteBottomSheet) { bottomSheetSwitch("god_book", false, false) },
        BottomSheetComponent(vipBottomSheetTemple) { bottomSheetSwitch("god_temple", false) },
    )

    override fun getSideItems(): List<DialogComponent> = listOf(
        DialogComponent(
            type = unfollowDialog,
            content = { showUnfollowDialog(this@GodProfileScreen) }
        )
    )

    companion object GodProfileHost {
        val optionBottomSheet = BottomSheetComponentType("OPTION_BOTTOM_SHEET")
        val unfollowDialog = DialogComponentType("UNFOLLOW_DIALOG")
        private val dailyVisit = DialogComponentType("DAILY_VISIT")

        @Composable
        fun showGodProfile(userContext: UserContext, godId: String) {
            val state = rememberScreenState("GodProfile")
            val postLiveData = remember { PostRepo.instance.getPostById(godId) }
            val latestPost = postLiveData.observeAsState(null)
            val extra = PostRepo.rememberUserPost(userContext.user, "god_page")?.godPageExtra()
            val currentPost = remember(latestPost.value) { latestPost.value }
            // Nothing is drawn until both are present: for example, a loaded post with no god_page
            // extra leaves the screen empty.
            if (extra != null && currentPost != null) {
                GodProfileScreen(state, userContext, extra, currentPost).Content()
            }
        }
    }
}
