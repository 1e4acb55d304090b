package app.wallpaper

import A5.BackAction
import A5.MenuAction
import B5.BottomSheetComponent
import B5.BottomSheetComponentType
import B5.DialogComponent
import B5.DialogComponentType
import B5.ScreenState
import B5.SheetSlot
import B5.TopBar
import B5.TopBarComponent
import B5.UserContext
import B5.UserScreen
import B5.VerticalModal
import B5.rememberScreenState
import V5.ComponentSwitchRenderer
import Y5.GodBookBottomSheet
import Y5.eliteBottomSheet
import Y5.vipBottomSheetTemple
import F5.PostRepo
import F5.FollowRepo
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.dalriza.sanatan.data.GodPageExtra
import com.dalriza.sanatan.data.Post

/**
 * Profile screen for one god page. showGodProfile builds it only once both the page extra and the
 * post are non-null.
 */
class GodProfileScreen(
    state: ScreenState,
    userContext: UserContext,
    val godPageExtra: GodPageExtra,
    val post: Post,
) : UserScreen(state, userContext) {

    lateinit var postsState: MutableState<List<Post>>

    @Composable
    override fun onInit() {
        // postsState is lateinit and set here, so reading it before onInit has run throws
        // UninitializedPropertyAccessException. remember keeps the same list state across
        // recompositions.
        postsState = remember { mutableStateOf(emptyList()) }
    }

    override fun getBottomItems(): List<SheetSlot> = listOf(SheetSlot { showSections(this@GodProfileScreen) })

    override fun getOverlayItems(): List<TopBarComponent> = listOf(TopBarComponent {
        // Fetched once while the bar stays in composition. follower stays null, and so the menu
        // stays hidden, until the LiveData holds a value.
        val followerLiveData = remember { FollowRepo.instance.getFollower(post._id, userContext.user._id) }
        val follower = followerLiveData.observeAsState()
        // Keyed on this screen so the same lambda instance survives recompositions.
        val onBack = remember(this@GodProfileScreen) { { navigateBack() } }
        val backAction = BackAction(onBack)
        // The options action is only offered while the user follows this page
        val actions = if (follower.value == null) {
            emptyList()
        } else {
            val onOptions = remember(this@GodProfileScreen) { { showBottomSheet(optionBottomSheet) } }
            listOf(MenuAction(2131231125, onOptions))
        }
        TopBar(navigation = backAction, actions = actions)
    })

    override fun getFooterItems(): List<BottomSheetComponent> = listOf(
        BottomSheetComponent(optionBottomSheet) { VerticalModal { LeaveFollowModalContent(this@GodProfileScreen)(this) } },
        BottomSheetComponent(eliteBottomSheet) { GodBookBottomSheet(this@GodProfileScreen) },
        BottomSheetComponent(vipBottomSheetTemple) { ComponentSwitchRenderer(this@GodProfileScreen, 1) },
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
            // The post is fetched once per composition entry. latestPost starts at null, so
            // nothing renders until the post arrives.
            val postLiveData = remember { PostRepo.instance.getPost(godId) }
            val latestPost = postLiveData.observeAsState(null)
            val extra = PostRepo.rememberPost(userContext.user, "god_page")?.godPageExtra()
            val currentPost = remember(latestPost.value) { latestPost.value }
            // Both values must be present, because the screen's constructor takes them as
            // non-null.
            if (extra != null && currentPost != null) {
                GodProfileScreen(state, userContext, extra, currentPost).Render()
            }
        }
    }
}
