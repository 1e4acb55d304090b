/*
 * Sends a view event for the ad to the API unless viewed is already true. The request runs on a
 * new IO coroutine scope, so run returns at once.
 */
package ads.screen

import app.network.ApiService
import com.dalriza.sanatan.data.AdEvent
import com.dalriza.sanatan.data.SanatanAds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AdViewEffect(
    private val viewed: Boolean,
    private val ads: SanatanAds
) {
    private class AdViewTracker(
        private val ads: SanatanAds
    ) {
        suspend fun track() {
            ApiService.appService.trackAdEvent(
                AdEvent(
                    ad_id = ads._id ?: "",
                    event_type = "view"
                )
            )
        }
    }

    fun run() {
        if ( !viewed ) {
            CoroutineScope(Dispatchers.IO).launch {
                // runCatching drops any network or server failure, so the event is neither retried
                // nor reported.
                runCatching { AdViewTracker( ads ).track() }
            }
        }
    }
}
