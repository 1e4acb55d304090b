/*
 * Shows a user's profile picture in three forms, each reading the picture post from PostRepository
 * as LiveData keyed by the user's dfile_id. ProfilePicFull shows a clickable viewer sized by the
 * file's aspect ratio. ProfilePicSimple shows a small viewer and falls back to a name avatar.
 * UserProfilePic shows a circular small viewer with an edit button. Each composable also starts an
 * effect that asks the repository to load the post while the observed value is null.
 */
package app.minelia

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.DpSize
import app.database.throttledClickable
import app.dfile.viewer.ViewerContext
import app.dfile.viewer.clickableItem
import app.dfile.viewer.viewDfile
import app.profile.EditButton
import app.profile.NameAvatar
import app.repo.PostRepository
import com.dalriza.sanatan.data.Post
import com.dalriza.sanatan.data.User

@Composable
fun ProfilePicFull(
    user: User,
    onClick: () -> Unit
) {
    // Keyed on dfile_id, so a new LiveData is fetched when the picture id changes; a null id is
    // looked up as an empty string.
    val liveData = remember(user.dfile_id) {
        PostRepository.getPostById(user.dfile_id ?: "")
    }
    // Until the LiveData emits, the dummy post stands in, so post is null only once the LiveData
    // itself holds null.
    val observable = liveData.observeAsState(Post.DUMMY_POST)
    val post = observable.value

    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        if (post != null) {
            val aspectRatio = remember(post) {
                post.dfile?.aspect ?: 1.0
            }
            // Height is width divided by aspect ratio: a 360dp-wide box with aspect 1.5 gives
            // 360×240dp. A missing dfile or aspect falls back to 1.0, which gives a square.
            val size = DpSize(maxWidth, maxWidth / aspectRatio.toFloat())
            val context = ViewerContext.ViewerContextFactory.rememberFullViewerContext(post, false)

            clickableItem(context, size, onClick)
        }
    }

    // Ask the repository to load the picture post when none is available
    LaunchedEffect(post) {
        // Keyed on post, so this check reruns whenever the observed value changes; a null or empty
        // dfile_id skips loading.
        if (observable.value == null) {
            val dfileId = user.dfile_id ?: return@LaunchedEffect
            if (dfileId != "") {
                PostRepository.loadUserPost(dfileId)
            }
        }
    }
}

@Composable
fun ProfilePicSimple(
    user: User
) {
    val liveData = remember(user.dfile_id) {
        PostRepository.getPostById(user.dfile_id ?: "")
    }
    val observable = liveData.observeAsState(Post.DUMMY_POST)
    val post = observable.value

    Box(modifier = Modifier.fillMaxSize()) {

        // Null means the LiveData holds no post for this id, so the user's name is drawn as an
        // avatar instead.
        if (post == null) {
            NameAvatar.drawNameAvatar(user.name)
        } else {
            viewDfile(
                ViewerContext.ViewerContextFactory.rememberSmallViewerContext(post),
            )
        }
    }

    LaunchedEffect(post) {
        if (observable.value == null) {
            val dfileId = user.dfile_id ?: return@LaunchedEffect
            if (dfileId != "") {
                PostRepository.loadUserPost(dfileId)
            }
        }
    }
}

@Composable
fun UserProfilePic(
    user: User,
    onCameraClick: () -> Unit
) {

    val liveData = remember(user.dfile_id) {
        PostRepository.getPostById(user.dfile_id ?: "")
    }
    val observable = liveData.observeAsState(Post.DUMMY_POST)
    val post = observable.value

    // The whole picture, edit button included, triggers onCameraClick through a throttled click,
    // and EditButton receives the same callback.
    Box(
        modifier = Modifier
            .throttledClickable { onCameraClick() },
        contentAlignment = Alignment.BottomEnd
    ) {

        // Only this inner box is clipped, so the picture stays circular while the bottom-end edit
        // button is drawn outside the clip.
        Box(modifier = Modifier
            .fillMaxSize()
            .clip(CircleShape)
        ) {

            if (post == null) {
                NameAvatar.drawNameAvatar(user.name)
            } else {
                viewDfile(
                    ViewerContext.ViewerContextFactory.rememberSmallViewerContext(post),
                )
            }
        }

        EditButton(onCameraClick)
    }

    LaunchedEffect(post) {
        // Runs the same null-post and non-empty-id load check as the other two composables,
        // through the shared suspend function.
        ProfileRefreshEffect(user, observable)
    }
}
