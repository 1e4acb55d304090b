/*
 * Asks PostRepo to load the ad's post when postState holds none and the ad has a non-empty logo.
 */
package ads.screen

import app.repo.PostRepo
import androidx.compose.runtime.MutableState
import com.dalriza.sanatan.data.Post
import com.dalriza.sanatan.data.SanatanAds

class AdLogoLogger(
    private val ads: SanatanAds,
    private val postState: MutableState<Post?>
) {
    fun log() {
        if ( postState.value == null && ads.logo != null && ads.logo != "" ) {
            PostRepo.shared.loadUserPost(ads.post_id)
        }
    }
}
