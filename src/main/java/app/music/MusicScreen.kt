/*
 * Renders the music home page from the music page extra of the user's "music_page" post. show
 * fetches the state and that post, builds a MusicScreen and composes it. Its bottom slot is
 * RetryButton, which lays out one CategorySection per section. Each section turns its id list into
 * posts through a LiveData query and picks tile and click behaviour by its type, routing to this
 * package's click actions; premium songs pass through requirePremium first. The footer is a
 * "music" VIP sheet and the drawer a "musicOverlay" overlay.
 */
package app.music

import androidx.compose.runtime.Composable
import app.bottomsheet.BottomSheetComponent
import app.bottomsheet.OverlayComponent
import app.bottomsheet.ScreenState
import app.bottomsheet.SheetSlot
import app.bottomsheet.TopBarComponent
import app.bottomsheet.UserContext
import app.bottomsheet.UserScreen
import app.bottomsheet.createOverlay
import app.bottomsheet.OverlayComposables.rememberViewModel
import app.repo.PostRepository.PostComposables
import app.vip.createVipSheet
import com.dalriza.sanatan.data.MusicPageExtra
import androidx.activity.ComponentActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.dfile.viewer.ViewerContext
import app.dfile.viewer.viewDfile
import app.main.screen.MainViewModel
import app.repo.PostRepository
import app.ui.screens.AppColors
import app.ui.screens.DText
import com.dalriza.sanatan.data.MusicPageSection
import com.dalriza.sanatan.data.Post
import com.dalriza.sanatan.data.PostWithScore

class MusicScreen(
    state: ScreenState,
    user: UserContext,
    val musicPage: MusicPageExtra
) : UserScreen(state, user) {

    // -------------------------------------------------
    // Factory
    // -------------------------------------------------
    companion object MusicScreenFactory {
        @Composable
        fun show(user: UserContext) {
            val state = rememberViewModel("MusicScreen")

            // Returns, emitting nothing, while the post or its music page extra is absent.
            val post = PostComposables.rememberUserPost(user.user, "music_page") ?: return
            val extra = post.musicPageExtra() ?: return

            // Not remembered, unlike MusicPlayerSection.show, so a fresh MusicScreen is built on
            // every recomposition of show.
            val screen = MusicScreen(
                state = state,
                user = user,
                musicPage = extra
            )

            screen.Content()
        }
    }

    // -------------------------------------------------
    // Footer items (VIP banner / sheet)
    // -------------------------------------------------
    override fun getFooterItems(): List<BottomSheetComponent> =
        listOf(
            this.createVipSheet("music")
        )

    override fun getBottomItems(): List<SheetSlot> =
        listOf(
            SheetSlot(
                content = {
                    RetryButton(screen = this@MusicScreen)
                }
            )
        )

    override fun getDrawerItems(): List<OverlayComponent> =
    listOf(
        createOverlay(this, "musicOverlay")
    )

    // -------------------------------------------------
    // Overlay items (top bar)
    // -------------------------------------------------
    override fun getOverlayItems(): List<TopBarComponent> =
        listOf(
            this.createTopBar()
        )

}

/**
 * The music page's body: one titled row for each section of the "music_page" post.
 */
@Composable
fun RetryButton(screen: MusicScreen) {
    val sections = screen.musicPage.sections
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        // No item key is given, so rows are tracked by position.
        items(sections.size) { index ->
            CategorySection(screen, sections[index])
        }
    }
}

/**
 * One section of the music page. Its data holds the ids of its posts (space separated); its type
 * picks where a tap leads: "section" to the section's list, "god" to the god's songs,
 * "videosongs" to the video songs, any other to the song in the player.
 */
@Composable
fun CategorySection(screen: MusicScreen, section: MusicPageSection) {
    // Splitting on single spaces leaves empty pieces where spaces repeat or trail, which the
    // filter removes: "a  b " gives ["a", "", "b", ""] and then ["a", "b"].
    val ids = remember(section.data) { section.data.split(" ").filter { it.isNotBlank() } }
    // The query is created once per id list and observed from an empty list, so the section is
    // empty until the first result arrives.
    val scoresState = remember(ids) { PostRepository.postDao.getPostsWithScoresByIds(ids) }
        .observeAsState(emptyList())
    // Shown in the order the section lists its ids.
    val scores = ids.mapNotNull { id -> scoresState.value.find { it.post._id == id } }
    // Ids without a matching post are dropped, a repeated id yields a repeated tile, and with no
    // matches the whole section, title included, is skipped.
    if (scores.isEmpty()) return
    Column {
        DText(section.title, AppColors.title, Modifier.padding(16.dp))
        LazyRow(
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Every branch draws one item per entry of scores; only the tile and its click differ.
            when (section.type) {
                "section" -> items(scores.size) { index ->
                    Column(Modifier.width(140.dp)) {
                        // The tile is invoked with the row's item scope and the index, and a tap
                        // logs and then opens "musicSection/" plus the id.
                        MusicSectionItemsContent(scores, screen)(this@items, index)
                        DText(scores[index].post.dname(), AppColors.body, maxLines = 1)
                    }
                }
                "videosongs" -> items(scores.size) { index ->
                    val owner = LocalContext.current as ComponentActivity
                    val selected = viewModel(MainViewModel::class, owner)
                    val related = remember { mutableStateOf(scores) }
                    // Reassigned on every composition so the state holds the current list;
                    // MusicVideoSongsAction reads it only when tapped.
                    related.value = scores
                    Column(Modifier.width(160.dp)) {
                        MusicSectionItem(scores, related, selected, screen)(this@items, index)
                        DText(scores[index].post.dname(), AppColors.body, maxLines = 1)
                    }
                }
                "god" -> items(scores.size) { index ->
                    val post = scores[index].post
                    // Remembered per screen and post so the click lambda keeps its identity across
                    // recompositions.
                    PostCard(screen, post, remember(screen, post) { MusicGodClickHandler(screen, post) })
                }
                else -> items(scores.size) { index ->
                    val score = scores[index]
                    // A premium song goes through the screen's premium check first.
                    val onClick = remember(screen, score) {
                        val open = MusicAllClickAction(screen, score)
                        // A non-premium song uses the action itself as the click lambda.
                        if (score.post.premium_access) { { screen.requirePremium(open) } } else open
                    }
                    PostCard(screen, score.post, onClick)
                }
            }
        }
    }
}

/**
 * A 140dp tile of a music page post: its cover (the post the music extra names, else the post
 * itself) over its name.
 */
@Composable
fun PostCard(screen: MusicScreen, post: Post, onClick: () -> Unit) {
    // Keyed only on the post id, so the cover choice is not recomputed for a changed post with the
    // same id.
    val coverId = remember(post._id) { post.musicExtra()?.cover ?: post._id }
    // Null until the cover post loads, leaving the square empty.
    val cover = remember(coverId) { PostRepository.getPostById(coverId) }.observeAsState(null)
    Column(Modifier.width(140.dp).clickable(onClick = onClick)) {
        Box(Modifier.width(140.dp).aspectRatio(1f).clip(RoundedCornerShape(16.dp))) {
            cover.value?.let { viewDfile(ViewerContext.rememberFullViewerContext(it, false)) }
        }
        DText(post.dname(), AppColors.body, maxLines = 1)
    }
}
