/*
 * Asks PostRepo to load the ad's post when no post is given and post_id is non-empty.
 */
package ads.screen

import app.repo.PostRepo
import com.dalriza.sanatan.data.Post
import com.dalriza.sanatan.data.SanatanAds

class PostIdLogger(
    private val post: Post?,
    private val ads: SanatanAds
) {
    fun log() {
        if ( post == null && ads.post_id != "" ) {
            PostRepo.shared.loadUserPost(ads.post_id)
        }
    }
}
