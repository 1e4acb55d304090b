/*
 * Asks PostRepository to load the user's picture post, but only while the observed post is still
 * null and dfile_id is non-empty.
 */
package app.minelia

import androidx.compose.runtime.State
import app.repo.PostRepository
import com.dalriza.sanatan.data.Post
import com.dalriza.sanatan.data.User

suspend fun ProfileRefreshEffect(
    user: User,
    observable: State<Post?>
) {
    if (observable.value == null) {
        val dfileId = user.dfile_id ?: return
        if (dfileId != "") {
            PostRepository.loadUserPost(dfileId)
        }
    }
}
