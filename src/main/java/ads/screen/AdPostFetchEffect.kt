package ads.screen

import androidx.compose.runtime.MutableState
import app.repo.PostRepo
import com.dalriza.sanatan.data.Post
import com.dalriza.sanatan.data.SanatanAds

// Requests the ad's post when it has not been loaded yet.
suspend fun fetchAdPostIfMissing(ads: SanatanAds, post: MutableState<Post?>) {
    // The fetch runs only while no post is held. This function never assigns post itself.
    if (post.value == null) {
        PostRepo.shared.fetchPost(ads.post_id)
    }
}
