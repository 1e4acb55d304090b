/*
 * Renders book sections as horizontal rows of 150dp-wide cards, using posts from PostRepo for the
 * user's language and an mtype (1003 for pbooks, 1001 for all books). sectionContent dispatches on
 * the section type, and bookPageSection picks the "all_books" section from the user's "book_page"
 * post. Each card shows a viewer for the post and, when the user is not premium, a dimmed lock
 * overlay. Clicks go through openBook, which picks the album or book action by mtype.
 */
package app.book

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.map
import app.home.HomeContext as BookPageScreen
import app.bottomsheet.UserScreen
import app.dfile.viewer.viewDfile as DfileViewer
import app.dfile.viewer.ViewerContext
import app.repo.PostRepo
import app.database.ColorPalette as AppPalette
import app.database.throttledClickable as appClickable
import app.ui.screens.AppColors
import app.ui.screens.DText
import app.ui.screens.AppColors as DTextStyle
import com.dalriza.sanatan.R
import com.dalriza.sanatan.data.BookSection
import com.dalriza.sanatan.data.Post

@Composable
fun UserScreen.pbooksSection(section: BookSection) {
    Column {
        DText(
            section.name,
            DTextStyle.body,
            modifier = Modifier.padding(horizontal = 16.dp)
        )

        // With no keys, remember keeps the same LiveData across recompositions, so the repository
        // query is not rebuilt on every recomposition; observeAsState starts from an empty list
        // until the first value arrives.
        val posts = remember {
            PostRepo.getPostsByLang(userContext.user.lang, 1003).map { posts -> posts }
        }.observeAsState(emptyList())

        LazyRow(
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Every card is locked when the user is not premium, whatever the post.
            items(posts.value) { post -> postCard(post, !userContext.user.isPremium()) }
        }

        Spacer(Modifier.height(16.dp))
    }
}

@Composable
fun UserScreen.allBooksSection(section: BookSection) {
    val posts = remember { PostRepo.getPostsByLang(userContext.user.lang, 1001) }.observeAsState(emptyList())

    Column {
        DText(
            section.name,
            DTextStyle.body,
            modifier = Modifier.padding(horizontal = 16.dp)
        )

        // The list is also empty before the first LiveData value arrives, so this branch covers
        // loading as well as no results.
        if (posts.value.isEmpty()) {
            // Reserves a 225dp square so the section keeps its height while there is nothing to
            // show; 225dp equals the height of a 150dp-wide cover at the 2:3 ratio used below.
            Box(Modifier.size(225.dp))
        } else {
            LazyRow(
                contentPadding = PaddingValues(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                items(posts.value) { post -> postCardWithRemember(post = post, isLocked = !userContext.user.isPremium()) }
            }
        }
        Spacer(Modifier.height(16.dp))
    }
}

@Composable
fun BookPageScreen.bookPageSection() {
    val post = PostRepo.rememberUserPost(userContext.user, "book_page")
    
    // Only the first section with type "all_books" is used; a null post or missing extra falls
    // through to the placeholder branch.
    val section = post?.bookExtra()?.sections?.find {
        it.type == "all_books"
    }
    
    if (section != null) {
        // Show all_books section
        allBooksSection(section = section)
    } else {
        // Show basic empty section
        allBooksSection(section = BookSection(" ", "", ""))
    }
}

@Composable
fun UserScreen.sectionContent(section: BookSection) {
    // Section types other than these two render nothing.
    when (section.type) {
        "pbooks" -> pbooksSection(section)
        "all_books" -> allBooksSection(section)
        else -> {
        }
    }
}

/**
 * Displays a single post card with locked overlay if content is premium-only
 * @param post The post data to display
 * @param isLocked Whether to show locked overlay
 */
@Composable
fun UserScreen.postCard(post: Post, isLocked: Boolean) {
    // Keying on isLocked, post and the receiver keeps the same lambda across recompositions and
    // builds a new one only when one of them changes, so the click never acts on a stale post or
    // lock state.
    val onClick = remember(isLocked, post, this) { { openBook(post, isLocked) } }
    Box(
        Modifier
            .size(150.dp)
            .clip(RoundedCornerShape(8.dp))
            .appClickable(onClick)
    ) {
        DfileViewer(ViewerContext.ViewerContextFactory.rememberFullViewerContext(post, false))
        // Show locked overlay if premium content
        if (isLocked) {
            Box(
                Modifier
                    .width(150.dp)
                    .aspectRatio(0.6666667f)
                    .background(AppPalette.scrim),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_lock),
                    contentDescription = "",
                    modifier = Modifier.size(40.dp),
                    colorFilter = ColorFilter.tint(AppPalette.Basics.white)
                )
            }
        }
    }
}

@Composable
fun UserScreen.postCardWithRemember(post: Post, isLocked: Boolean) {
    val onClick = remember(isLocked, post, this) { { openBook(post, isLocked) } }
    Box(
        Modifier
            .width(150.dp)
            .appClickable(onClick)
    ) {
        Column(
            Modifier,
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                Modifier
                    .fillMaxWidth()
                    .aspectRatio(0.6666667f)
                    .clip(RoundedCornerShape(topEnd = 8.dp, bottomEnd = 8.dp))
            ) {
                // Keyed on rememberId, so the context and its expanded flag are created once per
                // post identity, not on each recomposition.
                val viewerCtx = remember(post.rememberId) {
                    ViewerContext(post).apply { expanded = true }
                }
                DfileViewer(viewerCtx)
            }
            DText(post.dname(), DTextStyle.label)
        }

        // Show locked overlay if premium content
        if (isLocked) {
            // Drawn after the Column in the same Box, so it sits on top of the card. At 150dp by
            // 225dp it covers the cover area, and the title below stays visible.
            Box(
                Modifier
                    .width(150.dp)
                    .aspectRatio(0.6666667f)
                    .background(AppPalette.scrim),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_lock),
                    contentDescription = "",
                    modifier = Modifier.size(40.dp),
                    colorFilter = ColorFilter.tint(AppPalette.Basics.white)
                )
            }
        }
    }
}

/**
 * Opens a book card: a pocket book (mtype 1003, the "pbooks" section) in its pocket view, any other
 * book in its chapter list; a locked one shows the VIP sheet instead.
 */
fun UserScreen.openBook(post: Post, isLocked: Boolean) {
    // A new action object is built and invoked on each click; both actions receive the lock flag
    // and the screen.
    if (post.mtype == 1003) BookAlbumOpenAction(post, isLocked, this).invoke()
    else BookOpenAction(post, isLocked, this).invoke()
}
