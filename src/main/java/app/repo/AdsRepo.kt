package app.repo

import app.network.ResponseMapper
import com.dalriza.sanatan.data.Advertiser
import com.dalriza.sanatan.data.AdvertiserRequest
import com.dalriza.sanatan.data.SanatanAds
import com.dalriza.sanatan.data.UpdateAds

object AdsRepo {

    suspend fun getFullAd(): SanatanAds? {
        val response = ServiceHolder.instance.getAd("FULL")
        return ResponseMapper.unwrap(response).b
    }

    suspend fun get(adId: String, advertiser: Advertiser): SanatanAds? {
        val response = ServiceHolder.instance.getAdById(advertiser._id, adId)
        return ResponseMapper.unwrap(response).b
    }

    suspend fun getAdvertiser(): Advertiser? {
        val response = ServiceHolder.instance.getAdvertiser()
        return ResponseMapper.unwrap(response).b
    }

    suspend fun getAds(adv: Advertiser): List<SanatanAds> {
        val response = ServiceHolder.instance.getAdsList(adv._id)
        // A null body becomes an empty list, so callers never receive null.
        return ResponseMapper.unwrap(response).b ?: emptyList()
    }

    suspend fun submitAds(ads: SanatanAds): Boolean {
        val response = ServiceHolder.instance.createAds(ads)
        // Success only when the body equals "SUCCESS" exactly; any other value, including null,
        // yields false.
        return ResponseMapper.unwrap(response).b == "SUCCESS"
    }

    suspend fun createAdvertiser(name: String, email: String, phone: String, address: String): Status? {
        val response = ServiceHolder.instance.createAdvertiser(AdvertiserRequest(name, email, phone, address))
        return ResponseMapper.unwrap(response).b
    }

    suspend fun updateBudget(ad: SanatanAds, budget: Long): Boolean {
        val response = ServiceHolder.instance.updateAd(
            UpdateAds(_id = ad._id ?: "", aid = ad.aid, budget = budget)
        )
        return ResponseMapper.unwrap(response).b == "SUCCESS"
    }

    suspend fun updateState(ad: SanatanAds, state: String): Boolean {
        val response = ServiceHolder.instance.updateAd(
            UpdateAds(_id = ad._id ?: "", aid = ad.aid, state = state)
        )
        return ResponseMapper.unwrap(response).b == "SUCCESS"
    }
}
