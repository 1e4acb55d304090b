/*
 * Renders a group's header card and the image for a stored file id. DfileIdViewer watches the post
 * for an id through PostRepo and draws it with viewDfile when it is present. When the repository
 * reports null, it falls back to a name avatar and asks PostRepo to download the post.
 * showGroupHeader builds a clickable row with a 72dp circular image, the group's name and a
 * one-line description. Tapping the row calls showGroupGrid, which navigates to the group's home
 * route.
 */
package app.chat

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.bottomsheet.NegateIntLambda
import app.bottomsheet.UserScreen
import app.dfile.viewer.viewDfile
import app.dfile.viewer.ViewerContext
import app.repo.PostRepo
import app.profile.NameAvatar.drawNameAvatarAlt as nameAvatar
import app.ui.screens.AppColors
import app.ui.screens.DText
import app.database.ColorPalette.Basics
import app.database.throttledClickable as clickableItem
import com.dalriza.sanatan.data.Post
import com.dalriza.sanatan.data.SanatanGroup

    @Composable
    fun DfileIdViewer(
        dfileId: String,
        name: String
    ) {
        // Keyed on dfileId, so the LiveData lookup is rebuilt only when the id changes. Until it
        // emits, post holds Post.DUMMY_POST, so the viewer branch renders first and the avatar
        // appears only after a null emission.
        val post by remember(dfileId) { PostRepo.shared.getPostById(dfileId) }
            .observeAsState(Post.DUMMY_POST)

        Box(modifier = Modifier.fillMaxSize()) {

            if (post == null) {
                nameAvatar(displayName = name)
            } else {
                viewDfile(ViewerContext.ViewerContextFactory.rememberSmallViewerContext(post!!))
            }

        }

        // Trigger sync if the record is missing
        LaunchedEffect(post) {
            // The effect restarts on each new post value, and an empty id never triggers a
            // download.
            if (post == null && dfileId.isNotEmpty()) {
                PostRepo.shared.downloadPost(dfileId)
            }
        }
    }

    /**
     * Opens the group's home page (members, join, leave).
     */
    fun UserScreen.showGroupGrid(group: SanatanGroup) {
        // For a group whose _id is "g1", the route is "group/home/g1".
        navigate("group/home/${group._id}") { NegateIntLambda(0).invoke(this) }
    }

    @Composable
    fun UserScreen.showGroupHeader(
        sanatanGroup: SanatanGroup
    ) {
        Box(modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp)
            .clickableItem(onClick = { showGroupGrid(sanatanGroup) } )) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp, 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(Modifier.size(72.dp).clip(CircleShape)) {
                    // With no profile id the avatar is drawn directly; with one, DfileIdViewer may
                    // still fall back to the same avatar.
                    if (sanatanGroup.profile != null) {
                        DfileIdViewer(sanatanGroup.profile, sanatanGroup.name)
                    } else {
                        nameAvatar(sanatanGroup.name)
                    }
                }
                Spacer(Modifier.width(16.dp))

                Column {
                    DText(sanatanGroup.name, AppColors.title)
                    DText(sanatanGroup.desc, AppColors.subtitle, maxLines = 1, color = Basics.steel)
                }
            }
        }
    }
