/*
 * Builds the course feed as horizontal rows of post cards. CourseSections waits until both the
 * course page post's extra and the language-filtered post list are present, then gives each topic
 * section its own TopicSection row holding the posts tagged with that topic. TitledPostList draws
 * a single titled row from a live post list, using the UserScreen card, which opens the course
 * viewer when tapped. TopicSection renders its cards through IndexedItemContent. Every row uses
 * the same 24/8/16 dp spacing and 240 dp card height.
 */
package app.feed.action

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.bottomsheet.UserScreen
import app.dfile.viewer.ViewerContext
import app.dfile.viewer.viewDfile
import app.home.HomeContext
import app.repo.PostRepository
import app.ui.screens.AppColors
import app.ui.screens.DText
import app.ui.screens.spinnerDemo
import com.dalriza.sanatan.data.GyanTopicSection
import com.dalriza.sanatan.data.Post

@Composable
fun UserScreen.PostCard(currentPost: Post) {
    Box(
        Modifier
            .height(240.dp)
            .aspectRatio(0.75f)
            .clip(RoundedCornerShape(16.dp))
            .clickable(onClick = remember(this, currentPost) {
                // ClickAction kind 1: the course opens in its viewer, gyan/<vtype>/<id>
                { UserScreen.navigateToScreen(this, "gyan/" + currentPost.gyanContainerExtra()?.vtype + "/" + currentPost._id) }
            })
    ) {
        // Keyed on rememberId, so a new ViewerContext is built only when that id changes; expanded
        // is set once, at creation.
        val viewerContext = remember(currentPost.rememberId) {
            ViewerContext(currentPost).apply { expanded = true }
        }
        viewDfile(viewerContext)
    }
}

@Composable
fun HomeContext.TitledPostList(title: String) {
    // With no remember keys, the LiveData is fetched once for the life of this composable, so a
    // later language change does not refetch it; until the first emission observeAsState supplies
    // the empty list.
    val posts = remember { PostRepository.shared.getPostsLive(userContext.user.lang, 7012) }.observeAsState(
        emptyList())
    // Both branches draw the same heading, and the 240 dp box matches the card height, so the
    // title does not shift when the posts arrive.
    if (posts.value.isEmpty()) {
        Spacer(Modifier.height(24.dp))
        DText(title, AppColors.title, Modifier.padding(horizontal = 16.dp))
        Spacer(Modifier.height(8.dp))
        // placeholder keeping the row's height while posts load
        Box(Modifier.height(240.dp))
    } else {
        Spacer(Modifier.height(24.dp))
        DText(title, AppColors.title, Modifier.padding(horizontal = 16.dp))
        Spacer(Modifier.height(8.dp))
        LazyRow(
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            content = {
                val list = posts.value
                // The upcast picks the course card (UserScreen.PostCard), not the temple card HomeContext.PostCard.
                items(list.size, contentType = ItemKeyLookup(list.map { it.post })) { (this@TitledPostList as UserScreen).PostCard(list[it].post) }
            }
        )
    }
}

@Composable
fun HomeContext.CourseSections() {
    val cPost = PostRepository.rememberUserPost(userContext.user, "course_page")
    val extra = cPost?.courseExtra()
    val posts = remember { PostRepository.shared.getPostsByLang(userContext.user.lang, 7012) }.observeAsState(
        emptyList())
    // Shows the spinner and returns early until both the course extra and at least one post exist.
    if (extra == null || posts.value.isEmpty()) {
        spinnerDemo()
        return
    }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())
    ) extra@{
        extra.section_new.forEach {
            // Recomputed only when the topic or the post list changes; a post with null topics
            // matches no section, and a post tagged with topics a and b appears in both rows.
            val topicPosts = remember(it.topic, posts.value) {
                posts.value.filter { p->p.topics?.contains(it.topic)?:false }
            }
            TopicSection(it, topicPosts)
        }
    }
}

@Composable
fun HomeContext.TopicSection(section: GyanTopicSection, items: List<Post>) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(Modifier.height(24.dp))
        DText(section.title, AppColors.title, Modifier.padding(horizontal = 16.dp))
        Spacer(Modifier.height(8.dp))
        LazyRow(
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            content = {
                val itemContent = IndexedItemContent(items, this@TopicSection)
                items(items.size, contentType = ItemKeyLookup(items)) { itemContent(this, it) }
            }
        )
    }
}
