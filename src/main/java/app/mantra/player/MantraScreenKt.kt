/*
 * Builds the mantra page in Compose from posts that PostRepo returns as LiveData, each observed as
 * state that starts as an empty list. The HomeContext entry point looks up the page post for the
 * current user and renders MantraPageText from its extra. MantraPostList loads posts by the ids in
 * mantraPageExtra and picks a renderer per content_type. Album posts load their child posts and
 * lay them out as a two-column grid of tiles; tapping a tile logs a click and opens that post.
 * MantraPageText shows up to two posts for the user's language and a button that goes back.
 */
package app.mantra.player

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.map
import app.bottomsheet.UserScreen
import app.home.HomeContext
import app.repo.PostRepo
import app.ui.screens.AppColors
import app.ui.screens.AdSkipButton
import app.ui.screens.DText
import app.ui.screens.spinnerDemo
import app.dfile.viewer.ViewerContext
import app.dfile.viewer.viewDfile
import com.dalriza.sanatan.data.MantraPageExtra
import com.dalriza.sanatan.data.Post
import com.dalriza.sanatan.data.PostWithScore
import androidx.compose.ui.text.style.TextAlign
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.database.ColorPalette.Basics
import app.database.throttledClickable as clickableItem
import app.ui.screens.ProjectionFunction

@Composable  //mantra2_page
fun HomeContext.MantraPageScreen() {
    val user = userContext.user
    // The post may be null, in which case extra is null and MantraPageText falls back to empty
    // strings for both texts.
    val post = PostRepo.rememberUserPost(user, "mantra2_page")
    val extra = post?.mantraPageExtra()
    Column {
        MantraPageText(extra)
        Spacer(Modifier.height(24.dp))
    }
}

@Composable
fun MantraPageScreen.MantraPostList() {
    // remember has no key, so the query is built once for this call site and is not rebuilt if
    // mantraPageExtra.list changes later.
    val postsId = remember {
        PostRepo.shared.getPostsByIds(mantraPageExtra.list)
    }
    val posts = postsId.observeAsState(listOf())
    // The initial empty list and an empty query result look the same here, so both show the
    // spinner.
    if(posts.value.isEmpty()) {
        Column {
            spinnerDemo();
        }
    }else {
        Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
            for(post in posts.value) {
                MantraContent(post)
                Spacer(Modifier.height(8.dp))
            }

        }
    }
}

@Composable
fun MantraPageScreen.MantraContent(post: Post) {
    // Any content_type other than these two renders nothing.
    when(post.content_type) {
        "mantra_album" -> {
            MantraAlbumPosts(post)
        }
        "mantra_list" -> {
            // This branch ignores the post's own data and renders the text block from the screen's
            // mantraPageExtra.
            MantraPageText(extra = mantraPageExtra)
        }
    }

}

@Composable  //Fetch All the album posts
fun MantraPageScreen.MantraAlbumPosts(post: Post) {
    val albumIds = post.extra
    val postsId = remember {
        // The extra field holds ids separated by single spaces, so "a b" becomes ["a", "b"].
        PostRepo.shared.getPostsByIds(albumIds.split(" "))
    }
    val posts = postsId.observeAsState(listOf())

    Column {
        val title = remember { post.dname() }
        if(title != "") DText(title,
            AppColors.title,
            modifier = Modifier.padding(horizontal = 16.dp))

        Spacer(Modifier.height(4.dp))
        val txtcol = remember {
            // Text on tiles is charcoal when the album has no title and white when it has one.
            if(title=="") Basics.charcoal else Basics.white
        }
        if(posts.value.isNotEmpty()) {
            // Posts are laid out two per row, so 5 posts give 3 rows, the last holding index 4 alone.
            val len = (posts.value.size + 1)/2
            for(i in 0.until(len)) {
                Row(modifier = Modifier.padding(horizontal = 16.dp)) {
                    Box(modifier = Modifier.weight(1f)) {
                        MantraAlbum(posts.value[i * 2], txtcol)
                    }
                    Spacer(Modifier.width(16.dp))
                    Box(modifier = Modifier.weight(1f)) {
                        // The right cell is still laid out with equal weight when there is no post
                        // for it, so an odd last tile keeps half the width.
                        if(i * 2 + 1 < posts.value.size) MantraAlbum(posts.value[i * 2 + 1], txtcol)
                    }
                }
                if(i != posts.value.size) Spacer(Modifier.height(16.dp))
            }

        }
    }

}


@Composable
fun MantraPageScreen.MantraAlbum(post: Post, txtcol: Color) {
    // Keyed on rememberId, so a new ViewerContext is created only when that changes; expanded is
    // set before viewDfile first reads it.
    val viewContext = remember(post.rememberId) { ViewerContext(post).apply {
        expanded = true
    } }
    Box(modifier = Modifier.fillMaxWidth().aspectRatio(2.6f)
        .clip(RoundedCornerShape(8.dp))
        .clickableItem {
            // The log runs in a fresh IO scope that is not tied to the composition, so it can
            // finish after the screen leaves, and openPost runs without waiting for it.
            CoroutineScope(Dispatchers.IO).launch { AlbumClickLogger(post).invoke() }
            openPost(post)
        }
        ){
        viewDfile(viewerContext = viewContext)
        Row(modifier = Modifier.fillMaxWidth()) {
            // A square spacer as tall as the row takes the start of the tile, so the title sits in
            // the space to its right.
            Spacer(modifier = Modifier.aspectRatio(1f).fillMaxHeight())
            Box(modifier = Modifier.fillMaxWidth().fillMaxHeight()
                .padding(horizontal = 4.dp, vertical = 2.dp),
                 contentAlignment = Alignment.TopEnd) {
                Column( modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center){
                    DText(post.dname(), AppColors.titleSmall, Modifier, txtcol, 2, TextAlign.Center, false, false, false)
                }
            }
        }

    }
}

@Composable
fun UserScreen.MantraPageText(extra: MantraPageExtra?) {
    val lang = userContext.user.lang
    val postsId = remember {
        PostRepo.shared.getPostsLive(lang, 231)
    }
    val mapper = remember { ProjectionFunction(1) as (List<PostWithScore>) -> List<Post> }
    // The mapped LiveData is remembered so recomposition keeps observing the same instance instead
    // of building a new mapping each time.
    val posts = remember { postsId.map(mapper) }
    val postList = posts.observeAsState(listOf())
    Column(modifier = Modifier.padding(horizontal = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally) {
        Box(modifier = Modifier.fillMaxWidth()) {
            DText(extra?.all_mantra_text ?: "", AppColors.title)
        }
        Spacer(Modifier.height(4.dp))
        if(postList.value.isNotEmpty()) {
            Column {
                // At most the first two posts are shown, with positions 1 and 2.
                renderItem(1, postList.value[0], "ALL_MANTRA")
                if(postList.value.size>=2) renderItem(2, postList.value[1], "ALL_MANTRA")
            }
        }else if(postList.value.isEmpty()) {
            Column {
                // While the list is empty, 200dp of height is reserved.
                Spacer(Modifier.height(100.dp))
                Spacer(Modifier.height(100.dp))
            }
        }

        Spacer(Modifier.height(16.dp))
        // The button's label comes from see_all_text, and tapping it calls goBack.
        AdSkipButton(extra?.see_all_text ?: "") { goBack() }
    }

}
