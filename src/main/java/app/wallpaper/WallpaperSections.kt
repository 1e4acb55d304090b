/*
 * Builds the wallpaper page as a vertical list of titled sections, each picked by its stype string
 * and fed by a LiveData query on PostRepo. showWallpaperPageSections reads the sections from extra
 * and hands them to showSectionList, which dispatches each one to its renderer. Most renderers
 * draw a title, remember a filtered or sorted query, and pass the observed list to showPostGrid.
 * The grid draws a horizontal row of fixed-height tiles, looks each post up again by id, and sends
 * taps to openWallpaper, which navigates to a "wallpaper/<god>/<id>" route.
 */
package app.wallpaper

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.map
import app.bottomsheet.UserScreen
import app.database.GradientBrushes
import app.database.throttledClickable
import app.home.HomeContext

import app.database.ColorPalette
import app.dfile.viewer.ViewerContext
import app.dfile.viewer.viewDfile
import app.repo.PostRepo
import app.ui.screens.AppColors
import app.ui.screens.DText
import com.dalriza.sanatan.data.Post
import com.dalriza.sanatan.data.PostWithScore
import com.dalriza.sanatan.data.WallpaperSection
import java.util.Calendar

@Composable
fun WallpaperMainScreen.showGodWallpaperSection(section: WallpaperSection) {
    showSectionTitle(section.title)
    // A post matches when its topics, joined with commas and lowercased, contain data as a
    // substring, so "shiv" matches ["Shiva","temple"] via "shiva,temple"; posts with null topics
    // never match.
    val data = section.data ?: ""
    // remember has no keys, so the query and its filter are built once, and a later change to data
    // or the user's language does not rebuild them.
    val postLiveData = remember {
        PostRepo.shared.getUserPosts(userContext.user.lang)
            .map { posts ->
                posts.filter { it.post.topics?.joinToString(",")?.lowercase()
                    ?.contains(data.lowercase()) == true }
            }
    }
    showPostGrid(postLiveData.observeAsState(emptyList()).value) { post ->
        openWallpaper(post, data)
    }
}

@Composable
fun WallpaperMainScreen.showGodsSection(section: WallpaperSection) {
    showSectionTitle(section.title)
    val postLiveData = remember {
        // Passes the user's language and a fixed type code to the repo; the result feeds the
        // circular thumbnail row below.
        PostRepo.shared.getPostsByLang(userContext.user.lang, 4111)
    }
    val posts = postLiveData.observeAsState(emptyList())
    // While the list is empty, a 60dp box and a blank label reserve roughly one item's height so
    // the section does not collapse before data arrives.
    if (posts.value.isEmpty()) {
        Column(
            modifier = Modifier
                .padding(vertical = 24.dp)
        ) {
            Box(modifier = Modifier.size(60.dp))
            DText(
                text = " ",
                conf = AppColors.label,
                color = ColorPalette.textColor
            )
        }
    } else {
        LazyRow(
            contentPadding = PaddingValues(16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            items(posts.value) { post ->
                Box(
                    modifier = Modifier
                        .width(72.dp)
                        .throttledClickable {
                            // Each tapped thumbnail opens a grid screen whose route ends with the
                            // post's name().
                            UserScreen.navigateToScreen(this@showGodsSection, "wallpapergrid/" + post.name())
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Column(
                        modifier = Modifier.padding(vertical = 8.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Circular thumbnail
                        Box(
                            modifier = Modifier
                                .size(60.dp)
                                .clip(CircleShape)
                        ) {
                            // viewDfile draws the post's media, clipped to a circle by the
                            // enclosing Box.
                            viewDfile(
                                viewerContext = ViewerContext.ViewerContextFactory.rememberFullViewerContext(post)
                            )
                        }

                        DText(
                            text = post.dname(),
                            conf = AppColors.label,
                            color = ColorPalette.textColor,
                            maxLines = 1,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
        }
    }
}


@Composable
fun WallpaperMainScreen.showTodayWallpaperSection(section: WallpaperSection) {
    showSectionTitle(section.title)
    // One deity tag per weekday, Sunday first
    val today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1
    val tag = arrayOf("ram", "shiv", "hanuman", "ganesh", "vishnu", "durga","hanuman")[today]
    // The unkeyed remember captures the tag from the first composition, so a screen left open past
    // midnight keeps the previous day's tag; take(1) limits the section to at most one post.
    val postLiveData = remember {
        PostRepo.shared.getUserPosts(userContext.user.lang)
            .map { posts -> posts.filter { it.post.topics?.joinToString(",")?.lowercase()?.contains(tag) == true }
                .take(1) }
    }

    showPostGrid(postLiveData.observeAsState(emptyList()).value) { post ->
        openWallpaper(post, tag)
    }
}


@Composable
fun WallpaperMainScreen.showWallpaperPageSections() {
    // Draws nothing when extra is null or its sections are null or empty.
    val sections = extra?.sections?.takeIf { it.isNotEmpty() } ?: return

    showSectionList(sections)
}

@Composable
fun showSectionTitle(title: String?) {
    Column(
        modifier = Modifier
            .padding(vertical = 4.dp)
            ,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp)
        ) {
            // A null title is shown as empty text, so the row still takes up vertical space.
            DText(
                text = title ?: "",
                conf = AppColors.title,
                color = ColorPalette.textColor
            )
        }
    }
}

@Composable
fun HomeContext.showTopLiveWallpaperHost() {
    // post may be null, and every later step is null-safe, so nothing is drawn until the post, its
    // extra and a matching section all exist.
    val post = PostRepo.rememberUserPost(userContext.user, "wallpaper_page")
    val wallPaperExtra = post?.wallPaperExtra()

    // find keeps only the first section with this stype; any later ones are ignored.
    val section = wallPaperExtra?.sections?.find {
        it.stype == "TOP_LIVE_WALLPAPER"
    }

    section?.let {
        showTopLiveWallpaperSection(it)
    }
}

@Composable
fun showPostGrid(
    posts: List<PostWithScore>,
    onItemClick: (Post) -> Unit
) {

    if (posts.isEmpty()) {
        // The spacer matches the 240dp tile height, so the row keeps its size while the list is
        // still loading.
        Spacer(modifier = Modifier.height(240.dp))
    } else {
        LazyRow(
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            content = {
                items(posts) { score ->
                    Box(
                        modifier = Modifier
                            .height(240.dp)
                            .aspectRatio(score.post.aspect())
                            .throttledClickable {
                                onItemClick(score.post)
                            }
                            .background(GradientBrushes.errorGradient)
                    ) {
                        // Keyed by the post id, so a reused item slot builds a new lookup when it
                        // shows a different post; the tile stays blank until the lookup emits a
                        // non-null post.
                        val post = remember(score.post._id) {
                            PostRepo.shared.getPostById(score.post._id)
                        }
                            .observeAsState(null)
                            .value
                        if (post != null) {
                            val context = ViewerContext.ViewerContextFactory.rememberFullViewerContext(post)
                            // This is set on every recomposition, so grid tiles always use the
                            // collapsed view whatever the context held before.
                            context.expanded = false
                            viewDfile(viewerContext = context)
                        }
                    }
                }
            }
        )
    }
}

@Composable
fun WallpaperMainScreen.showSectionList(sections: List<WallpaperSection>) {
    LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // A section whose stype matches no branch renders nothing, because the when has no else.
        items(sections) { section ->
            when (section.stype) {
                "NEW_WALLPAPER" -> showNewWallpaperSection(section)

                "TODAY_WALLPAPER" -> showTodayWallpaperSection(section)

                "GOD_WALLPAPER" -> showGodWallpaperSection(section)
                "GODS" -> showGodsSection(section)

                "TOP_LIVE_WALLPAPER" -> showTopLiveWallpaperSection(section)
            }
        }
    }
}

@Composable
fun WallpaperMainScreen.showNewWallpaperSection(section: WallpaperSection) {
    showSectionTitle(section.title)

    val postLiveData = remember {
        PostRepo.shared.getPostsLive(userContext.user.lang, 4101)
            // Newest first
            .map { posts -> posts.sortedBy { -it.post.created_at } }
    }
    showPostGrid(postLiveData.observeAsState(emptyList()).value) { post ->
        openWallpaper(post)
    }
}

@Composable
fun UserScreen.showTopLiveWallpaperSection(section: WallpaperSection) {
    showSectionTitle(section.title)
    val user = userContext.user
    val stype = 4102
    val postLiveData = remember {
        // Goes straight to postDao with the type code, 50 and the user's language, instead of
        // going through the repo helpers the other sections use.
        PostRepo.shared.postDao.getPostsByStype(stype, 50, user.lang)
    }
    showPostGrid(postLiveData.observeAsState(emptyList()).value) { post ->
        openWallpaper(post, "live")
    }
}

/** Opens the wallpaper page of [post] among the wallpapers of [godName] (its first topic when none is given). */
fun UserScreen.openWallpaper(post: Post, godName: String = post.topics?.firstOrNull() ?: "") {
    // Example: godName "shiv" and _id "abc" give the route "wallpaper/shiv/abc".
    UserScreen.navigateToScreen(this, "wallpaper/" + godName + "/" + post._id)
}
