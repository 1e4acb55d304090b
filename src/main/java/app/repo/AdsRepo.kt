/*
 * Wraps the ad and advertiser calls of ApiService.appService in suspend functions, each sending
 * one request and passing the response through a new ResponseMapper to return its data. Reads
 * return that data or null, the list read falls back to an empty list, and writes report true only
 * when the data is the string SUCCESS.
 */
package app.repo

import app.network.ApiService
import app.network.ResponseMapper
import com.dalriza.sanatan.data.Advertiser
import com.dalriza.sanatan.data.AdvertiserRequest
import com.dalriza.sanatan.data.SanatanAds
import com.dalriza.sanatan.data.UpdateAds

object AdsRepo {

    suspend fun getFullAd(): SanatanAds? {
        val response = ApiService.appService.getAd("FULL")
        return ResponseMapper<SanatanAds>().unwrap(response).data
    }

    /**
     * Uses the advertiser only for its _id, which is sent together with adId.
     */
    suspend fun get(adId: String, advertiser: Advertiser): SanatanAds? {
        val response = ApiService.appService.getAdById(advertiser._id, adId)
        return ResponseMapper<SanatanAds>().unwrap(response).data
    }

    suspend fun getAdvertiser(): Advertiser? {
        val response = ApiService.appService.getAdvertiser()
        return ResponseMapper<Advertiser>().unwrap(response).data
    }

    suspend fun getAds(adv: Advertiser): List<SanatanAds> {
        val response = ApiService.appService.getAdsList(adv._id)
        return ResponseMapper<List<SanatanAds>>().unwrap(response).data ?: emptyList()
    }

    suspend fun submitAds(ads: SanatanAds): Boolean {
        val response = ApiService.appService.createAds(ads)
        return ResponseMapper<String>().unwrap(response).data == "SUCCESS"
    }

    suspend fun createAdvertiser(id: String?, name: String, phone: String, logo: String?): Advertiser? {
        val response = ApiService.appService.createAdvertiser(AdvertiserRequest(id, name, phone, logo))
        return ResponseMapper<Advertiser>().unwrap(response).data
    }

    /**
     * Sends only _id, aid and the new daily budget; a null _id on the ad goes out as an empty
     * string.
     */
    suspend fun updateBudget(ad: SanatanAds, budget: Long): Boolean {
        val response = ApiService.appService.updateAd(
            UpdateAds(_id = ad._id ?: "", aid = ad.aid, daily_budget = budget)
        )
        return ResponseMapper<String>().unwrap(response).data == "SUCCESS"
    }

    /**
     * Builds the same kind of request as updateBudget, with state in place of daily_budget.
     */
    suspend fun updateState(ad: SanatanAds, state: String): Boolean {
        val response = ApiService.appService.updateAd(
            UpdateAds(_id = ad._id ?: "", aid = ad.aid, state = state)
        )
        return ResponseMapper<String>().unwrap(response).data == "SUCCESS"
    }
}
