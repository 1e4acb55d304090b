/*
 * Renders the group landing screen as an extension of GroupScreen. It shows a header with the page
 * title and a search shortcut, then either the groups the user has joined or, when none are
 * joined, every group for the user's language. Header texts come from a post's group page extra.
 * The lists come from two observed database queries that are combined in memory. A one-time effect
 * asks the repository to sync members and then groups.
 */
package app.feed.action

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.chat.showGroupHeader
import app.database.ColorPalette
import app.database.throttledClickable as clickable
import app.repo.GroupRepository
import app.repo.PostRepo
import app.bottomsheet.NegateIntLambda
import app.ui.screens.AppColors
import app.ui.screens.DText
import app.ui.screens.SearchIcon
import app.ui.screens.SecondaryActionButton
import com.dalriza.sanatan.R

@Composable
fun GroupScreen.Main() {
    val lang = userContext.user.lang
    val post = remember { PostRepo.shared.getPostLive(lang, "group_page") }.observeAsState()
    // Recomputed only when the post changes. While the post has not loaded it stays null, so every
    // header text below falls back to an empty string.
    val extra = remember(post.value) { post.value?.groupPageExtra() }

    // Both queries start as empty lists, so until the database emits, joined is empty and the
    // not-joined branch is shown.
    val allLive = remember { GroupRepository.instance.dao.groups(lang) }.observeAsState(emptyList())
    val memberIds = remember { GroupRepository.instance.dao.userGroupIds(getUserId()) }.observeAsState(emptyList())
    // Keeps groups whose _id appears in the member ids, in the order of the groups query. For
    // example, groups 1, 2 and 3 with member ids [2, 9] give only group 2, and id 9 is dropped
    // because no group matches it.
    val joined = remember(allLive.value, memberIds.value) {
        allLive.value.filter { memberIds.value.contains(it._id) }
    }

    Column(modifier = Modifier.fillMaxSize()) {
        Row(
            modifier = Modifier.height(72.dp).padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            DText(text = extra?.title ?: "",
                conf = AppColors.title, color = ColorPalette.Basics.black
            )
            Spacer(modifier = Modifier.weight(1.0f))

            // Search shortcut at the end of the header row
            val goSearch = remember(this@Main) { { navigate("group/join") { NegateIntLambda(0).invoke(this) } } }
            Row(
                modifier = Modifier.clickable(goSearch),
                verticalAlignment = Alignment.CenterVertically
            ) {
                SearchIcon(SecondaryActionButton(R.drawable.search, goSearch))
                DText(text = extra?.group_search ?: "", conf = AppColors.caption)
            }
        }

        if (joined.isNotEmpty()) {
            // The 600dp height cap gives the nested LazyColumn a bounded height inside the
            // full-size Column.
            Column(modifier = Modifier.fillMaxWidth().heightIn(max = 600.dp)) {
                Box(modifier = Modifier.padding(16.dp), contentAlignment = Alignment.TopStart) {
                    DText(text = extra?.title_joined ?: "",
                        conf = AppColors.subtitle, color = ColorPalette.Basics.black
                    )
                }
                LazyColumn {
                    items(joined) { group ->
                        showGroupHeader(group)
                    }
                }
            }
        } else {
            Box(modifier = Modifier.padding(24.dp), contentAlignment = Alignment.TopStart) {
                DText(text = extra?.title_notjoined ?: "",
                    conf = AppColors.subtitle, color = ColorPalette.Basics.black
                )
            }
            // With no joined group, every group from the language query is listed instead.
            LazyColumn {
                items(allLive.value) { group ->
                    showGroupHeader(group)
                }
            }
        }

        // The constant key runs this once each time the screen enters composition, not on
        // recomposition. Member ids sync before groups, and the language is read when the effect
        // starts.
        LaunchedEffect(key1 = true) {
            GroupRepository.instance.syncGroupMembers()
            GroupRepository.instance.syncGroups(userContext.user.lang)
        }
    }
}
