/*
 * Stores the full ad fetched from AdsRepo in the given state, and clears the loading flag when
 * that result is null.
 */
package ads.screen

import androidx.compose.runtime.MutableState
import app.bottomsheet.CoreScreen
import app.repo.AdsRepo
import com.dalriza.sanatan.data.SanatanAds

suspend fun AdLoadEffect(ad: MutableState<SanatanAds?>) {
    ad.value = AdsRepo.getFullAd()
    // No ad available: close the ad screen
    if (ad.value == null) {
        CoreScreen.LoadingState.setLoading(false)
    }
}
