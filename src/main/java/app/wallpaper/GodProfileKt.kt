/*
 * Builds a god profile page as a vertical list of sections. showSections takes the (key, title)
 * pairs from screen.godPageExtra.sections, adds a trailing spacer entry, and observes the viewer's
 * follow record once. It then hands each pair to showSectionByType, which picks a section
 * composable by key. Each content section observes a PostRepo LiveData filtered by a fixed number,
 * the god post's name and the user's language, and draws nothing, title included, until that data
 * holds at least one post. showUnfollowDialog builds the two-option sheet whose second option runs
 * UnfollowCoroutine.
 */
package app.wallpaper

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.bottomsheet.BottomSheetComponentType
import app.bottomsheet.DialogComponentType
import app.bottomsheet.DialogOption
import app.bottomsheet.TitledOptionSheet
import app.dfile.viewer.viewDfile as DfileViewer
import app.dfile.viewer.ViewerContext
import app.mantra.player.renderItem
import app.repo.FollowRepo
import app.repo.PostRepo
import app.ui.screens.DText
import app.ui.screens.AppColors
import app.database.throttledClickable as clickableItem
import com.dalriza.sanatan.data.Follower
import com.dalriza.sanatan.data.Post
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Joins the results of two filtered post queries, numbers 1001 and 1003, into one horizontal row
 * of PostListItem cards under the given title.
 */
@Composable
internal fun showBooksSection(
    screen: GodProfileScreen,
    title: String,
) {
    val post = screen.post
    val ctx = screen.userContext
    // With no remember keys, the LiveData is created on first composition and kept across
    // recompositions; until it emits, the state holds the empty list.
    val books by remember {
        PostRepo.shared.getFilteredPosts(1001, listOf(post.name()), ctx.user.lang)
    }.observeAsState(emptyList())
    val books2 by remember {
        PostRepo.shared.getFilteredPosts(1003, listOf(post.name()), ctx.user.lang)
    }.observeAsState(emptyList())

    // Rebuilt only when either result list changes, and results of the 1001 query always come
    // first: for example, 3 and 2 posts give 5 items, where indexes 0 to 2 come from 1001.
    val allBooks =
        remember(books, books2) {
            ArrayList<Post>().apply {
                addAll(books)
                addAll(books2)
            }
        }

    if (allBooks.isNotEmpty()) {
        Column(
            modifier =
                Modifier
                    .padding(vertical = 8.dp),
            verticalArrangement = Arrangement.Top,
        ) {
            Row(
                modifier = Modifier.padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.Start,
            ) {
                DText(title, AppColors.title)
            }

            Spacer(modifier = Modifier.size(2.dp))
            LazyRow(
                modifier = Modifier,
                contentPadding = PaddingValues(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // Each card gets the whole merged list plus its index and looks up its own post by
                // that index.
                items(count = allBooks.size) {
                        index ->
                    PostListItem(allBooks, screen)(index)
                }
            }
        }
    }
}

/**
 * Chooses a section by the first string of the pair and passes the second as the section title.
 * profile_top ignores the title and is the only branch that uses followStatus. A key with no
 * branch draws nothing.
 */
@Composable
internal fun showSectionByType(
    screen: GodProfileScreen,
    type: Pair<String, String>,
    followStatus: Follower?,
) {
    when (type.first) {
        "status" -> {
            showStatusSection(screen, type.second)
        }

        "mantra" -> {
            showMantraSection(screen, type.second)
        }

        "temple" -> {
            showTempleSection(screen, type.second)
        }

        "profile_top" -> {
            GodTopProfile(screen, followStatus)
        }

        "wallpaper" -> {
            showWallpaperSection(screen, type.second)
        }

        "books" -> {
            showBooksSection(screen, type.second)
        }

        "empty" -> Spacer(modifier = Modifier.size(80.dp))
    }
}

/**
 * Lays out every configured section in one LazyColumn and shares one follow-status observation
 * among all rows.
 */
@Composable
internal fun showSections(screen: GodProfileScreen) {
    // Copies the sections into a new mutable list so the extra entry is appended to the copy, not
    // to godPageExtra.sections.
    val types = screen.godPageExtra.sections.toList().toMutableList()
    // Appended after the configured sections, so the list always ends with the spacer, even when
    // no sections are configured.
    types.add(Pair("empty", "empty"))
    val id = screen.post._id
    val userId = screen.userContext.user._id
    // Remembered with no keys, so the follow query runs once per composition of this screen;
    // observeAsState with no initial value yields null until it emits.
    val followLive = remember { FollowRepo.getFollower(id, userId) }

    val followStatus by followLive.observeAsState()
    Box(modifier = Modifier.fillMaxSize()) {
        LazyColumn {
            // Every row gets the same followStatus value, and a change to it recomposes the rows.
            items(count = types.size) { index ->
                FollowerListItem(types, screen, followStatus)(index)
            }
        }
    }
}

/**
 * Shows at most two random posts from query 231 inline in the column, not in a lazy row, through
 * screen.renderItem.
 */
@Composable
internal fun showMantraSection(
    screen: GodProfileScreen,
    title: String,
) {
    val post = screen.post
    val ctx = screen.userContext
    val mantras by remember {
        PostRepo.shared.getFilteredPosts(231, listOf(post.name()), ctx.user.lang)
    }.observeAsState(emptyList())

    val allMantras =
        remember(mantras) {
            // Reshuffled only when the query result changes. With 5 posts, 2 random ones are
            // shown; with 1 post, take(2) returns just that one.
            mantras.shuffled().take(2)
        }

    if (allMantras.isNotEmpty()) {
        Column(
            modifier =
                Modifier
                    .padding(vertical = 8.dp),
            verticalArrangement = Arrangement.Top,
        ) {
            Row(
                modifier = Modifier.padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.Start,
            ) {
                DText(title, AppColors.title)
            }
            Spacer(modifier = Modifier.size(2.dp))
            // Positions passed to renderItem start at 1, so the first mantra gets 1 and the second
            // gets 2.
            allMantras.forEachIndexed { index, mantra -> screen.renderItem(index + 1, mantra, "ALL_MANTRA") }
        }
    }
}

/**
 * Shows posts from query 4001 as 240dp square tiles, kept only when their status tags also name
 * this god.
 */
@Composable
internal fun showStatusSection(
    screen: GodProfileScreen,
    title: String,
) {
    val post = screen.post
    val ctx = screen.userContext
    val status by remember {
        PostRepo.shared.getFilteredPosts(4001, listOf(post.name()), ctx.user.lang)
    }.observeAsState(emptyList())

    val allStatus =
        remember(status) {
            // This second check runs on the device after the query. A post whose statusExtra or
            // tags is null fails the == true test and is dropped.
            status.filter {
                val extra = it.statusExtra()
                extra?.tags?.contains(post.name()) == true
            }
        }

    if (allStatus.isNotEmpty()) {
        Column(
            modifier =
                Modifier
                    .padding(vertical = 8.dp),
            verticalArrangement = Arrangement.Top,
        ) {
            Row(
                modifier = Modifier.padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.Start,
            ) {
                DText(title, AppColors.title)
            }

            Spacer(modifier = Modifier.size(2.dp))

            LazyRow(
                modifier = Modifier,
                contentPadding = PaddingValues(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // The click handler is remembered per post and screen, so the same
                // StatusClickAction instance is reused across recompositions of that tile.
                items(allStatus) { statusPost ->
                    Box(
                        modifier =
                            Modifier
                                .size(240.dp)
                                .clickableItem(
                                    remember(statusPost, screen) {
                                        StatusClickAction(screen, statusPost)
                                    },
                                ),
                    ) {
                        DfileViewer(ViewerContext.rememberSmallViewerContext(statusPost))
                    }
                }
            }
        }
    }
}

/**
 * Loads every post with number 5003 in the user's language, then keeps on the device only those
 * whose mandirExtra god_name equals the god post's name.
 */
@Composable
internal fun showTempleSection(
    screen: GodProfileScreen,
    title: String,
) {
    val ctx = screen.userContext
    val temples by remember { PostRepo.shared.getPostsByLang(ctx.user.lang, 5003) }.observeAsState(emptyList())
    val allTemples =
        remember(temples) {
            temples.filter {
                val extra = it.mandirExtra()
                extra?.god_name == screen.post.name()
            }
        }

    if (allTemples.isNotEmpty()) {
        Column(
            modifier =
                Modifier
                    .padding(vertical = 8.dp),
            verticalArrangement = Arrangement.Top,
        ) {
            Row(
                modifier = Modifier.padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.Start,
            ) {
                DText(title, AppColors.title)
            }
            Spacer(modifier = Modifier.size(2.dp))
            LazyRow(
                modifier = Modifier,
                contentPadding = PaddingValues(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // PostGridItem receives the index because it uses it to decide the premium lock.
                items(count = allTemples.size) { index ->
                    PostGridItem(allTemples, screen)(index)
                }
            }
        }
    }
}

/**
 * Builds a sheet that asks the user to confirm leaving the follow, with the god's display name put
 * into the confirmation text.
 */
@Composable
internal fun showUnfollowDialog(
    screen: GodProfileScreen,
) {
    val pageExtra = screen.godPageExtra
    // confirmation is used as a format string that receives the display name: a confirmation of
    // "Leave %s?" and a display name of "Shiva" give "Leave Shiva?".
    val message = String.format(pageExtra.confirmation, screen.post.dname())
    val okLabel = pageExtra.cancel
    // The first option carries the cancel label and only closes the sheet and this dialog. The
    // unfollow is behind leave_follow.
    val onOk =
        remember<() -> Unit>(screen) {
            {
                screen.setDisplayMode(BottomSheetComponentType.NONE)
                screen.showDialog(DialogComponentType.NONE)
            }
        }
    // Listed first in the sheet.
    val onOkayOption = DialogOption(okLabel, onClick = onOk)

    val cancelOption =
        DialogOption(
            label = pageExtra.leave_follow,
            onClick =
                remember<() -> Unit>(screen) {
                    { CoroutineScope(Dispatchers.Main).launch { UnfollowCoroutine(screen).run() } }
                },
        )

    val options =
        listOf(
            onOkayOption,
            cancelOption,
        )

    TitledOptionSheet(
        title = message,
        options = options,
    )
}

/**
 * Shows posts from query 4102 as PostCardItem cards in a horizontal row, in random order.
 */
@Composable
internal fun showWallpaperSection(
    screen: GodProfileScreen,
    title: String,
) {
    val post = screen.post
    val ctx = screen.userContext
    val wallpaper by remember {
        PostRepo.shared.getFilteredPosts(4102, listOf(post.name()), ctx.user.lang)
    }.observeAsState(emptyList())

    if (wallpaper.isNotEmpty()) {
        // Called only inside the non-empty branch, so the shuffle happens on the first composition
        // that has posts and keeps that order across later recompositions.
        val allWallpapers = remember { wallpaper.shuffled() }

        Column(
            modifier =
                Modifier
                    .padding(vertical = 8.dp),
            verticalArrangement = Arrangement.Top,
        ) {
            Row(
                modifier = Modifier.padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.Start,
            ) {
                DText(title, AppColors.title)
            }

            Spacer(modifier = Modifier.size(2.dp))
            LazyRow(
                modifier = Modifier,
                contentPadding = PaddingValues(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                items(allWallpapers) { wallpaperPost ->
                    PostCardItem(screen, wallpaperPost)()
                }
            }
        }
    }
}
