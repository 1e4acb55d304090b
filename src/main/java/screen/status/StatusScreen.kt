package screen.status

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.content.FileProvider
import analytics.ExportFiles
import app.bottomsheet.BottomSheetComponent
import app.bottomsheet.ScreenState
import app.bottomsheet.SheetSlot
import app.bottomsheet.TopBarComponent
import app.bottomsheet.UserContext
import app.bottomsheet.UserScreen
import app.bottomsheet.rememberScreenState
import app.database.GradientBrushes
import app.dfile.viewer.ViewerContext
import app.dfile.viewer.viewDfile
import app.feed.action.IconChip
import app.icons.BackIcon
import app.minelia.logTag
import app.repo.PostRepo
import app.screens.TopBar
import app.vip.createVipSheet
import app.vip.vipBottomSheet
import app.wallpaper.LikeIcon
import com.dalriza.sanatan.R
import com.dalriza.sanatan.data.DownloadState
import com.dalriza.sanatan.data.Post
import com.dalriza.sanatan.data.StatusPageExtra
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

/**
 * The status feed (route "status", also the /st2/ link) and one god's statuses opened at one status
 * (route "status/{godName}/{statusId}"): the served statuses (mtype 4001) one page each, with the
 * like count and the share button. The status_page post's extra is [remoteConfig]; with its
 * premium_enabled a free user gets the VIP sheet instead of the share sheet.
 */
class StatusScreenState(
    state: ScreenState,
    userContext: UserContext,
    @JvmField val remoteConfig: StatusPageExtra,
    val godName: String?,
    val statusId: String?,
) : UserScreen(state, userContext) {

    /**
     * The status being shared; the share sheet shows it. (The code pairs it with its frame, a
     * FrameParameter, which stays out: its Shape, Position and BackgroundType exist nowhere.)
     */
    @JvmField
    val shareTarget: MutableState<Post?> = mutableStateOf(null)

    override fun getOverlayItems() = listOf(TopBarComponent { TopBar(navigationIcon = BackIcon { goBack() }) })

    override fun getBottomItems() = listOf(SheetSlot { StatusView(this) })

    override fun getFooterItems() = listOf(
        BottomSheetComponent(logTag) { StatusSheetContent(this@StatusScreenState).run { Content() } },
        createVipSheet("status"),
    )

    /**
     * The share button of [post] (SwitchTaskRunner's status branch): with premium_enabled a free
     * user gets the VIP sheet first, everyone else the share sheet.
     */
    fun share(post: Post) {
        shareTarget.value = post
        if (remoteConfig.premium_enabled && !userContext.user.isPremium()) setDisplayMode(vipBottomSheet)
        else setDisplayMode(logTag)
    }

    companion object {
        @Composable
        fun Content(userContext: UserContext, godName: String?, statusId: String?) {
            val state = rememberScreenState("StatusScreen")
            // Nothing shows until the status_page post with its extra is synced.
            val extra = PostRepo.rememberUserPost(userContext.user, "status_page")?.statusPageExtra()
            if (extra != null) {
                remember(extra, godName, statusId) { StatusScreenState(state, userContext, extra, godName, statusId) }.Content()
            }
        }
    }
}

/**
 * The statuses, one page each (a god's only, when the route names one), starting at the route's
 * status.
 */
@Composable
fun StatusView(screen: StatusScreenState) {
    val all by remember { PostRepo.getPostsByLang(screen.userContext.user.lang, 4001) }.observeAsState(emptyList())
    val posts = remember(all) { all.filter { screen.godName == null || it.statusExtra()?.tags?.contains(screen.godName) == true } }
    if (posts.isEmpty()) return
    val pagerState = rememberPagerState(pageCount = { posts.size })
    LaunchedEffect(posts.isNotEmpty()) {
        val start = posts.indexOfFirst { it._id == screen.statusId }
        if (start > 0) pagerState.scrollToPage(start)
    }
    VerticalPager(state = pagerState) { index ->
        // Observed by id, so a finished download shows on the page.
        val post by remember(posts[index]._id) { PostRepo.getPostById(posts[index]._id) }.observeAsState(null)
        post?.let { status ->
            val context = ViewerContext.ViewerContextFactory.rememberFullViewerContext(status)
            Box(Modifier.fillMaxSize().background(GradientBrushes.blackSolid)) {
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Box(Modifier.fillMaxWidth().aspectRatio(context.dfile?.aspect?.toFloat() ?: 0.5625f)) {
                        viewDfile(context)
                    }
                }
                Column(
                    Modifier.fillMaxSize().padding(bottom = 72.dp, end = 8.dp),
                    horizontalAlignment = Alignment.End,
                    verticalArrangement = androidx.compose.foundation.layout.Arrangement.Bottom
                ) {
                    LikeCounter(screen, status)
                    Spacer(Modifier.size(16.dp))
                    IconChip(text = screen.remoteConfig.share_button_text, iconRes = R.drawable.ic_share) { screen.share(status) }
                }
            }
        }
    }
}

/** The status's like count; a tap likes it (sent as a post event). */
@Composable
fun LikeCounter(screen: UserScreen, post: Post) {
    val score by remember(post._id) { PostRepo.getPostScore(post._id) }.observeAsState()
    LikeIcon(screen, post._id, score)
}

/**
 * Readies the status's downloaded media for sharing: a copy in the export folder, shared through
 * the app's FileProvider, handed to [onReady] with its file. Nothing happens before the download.
 * The business frame of the user's status profile ([profile]) is not drawn: the tree holds no
 * code that draws it.
 */
fun shareMedia(screen: StatusScreenState, profile: Post?, post: Post, context: Context, onReady: (Uri, File) -> Unit) {
    val dfile = post.dfile ?: return
    if (post.downloadState == DownloadState.TO_DOWNLOAD.value) return
    val source = File(context.filesDir, "${post._id}.${dfile.extension}")
    if (!source.exists()) return
    val file = ExportFiles.createExportFile(context, dfile.extension ?: "")
    FileInputStream(source).use { input -> FileOutputStream(file).use { input.copyTo(it) } }
    onReady(FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file), file)
}
