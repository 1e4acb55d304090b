/*
 * Holds a post record whose extra JSON is decoded on demand into whichever extras type an accessor
 * asks for, and whose data can be decoded as a RashiFalData list. Name, start time and YouTube id
 * read the inherited dfile, falling back to empty or zero when it is absent. markStable writes
 * through PostRepository's post DAO.
 */
package com.dalriza.sanatan.data

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import app.repo.PostRepository

data class PostV2(
    override val _id: String,
    override val content_type: String,
    override val data: String,
    override var downloadState: Int,
    val deleted: Boolean,
    val created_at: Double,
    val updated_at: Double,
    val created_by: Long,
    val mtype: Int,
    val parent: Long,
    val score: Double,
    val extra: String,
    val lang: String,
    val topics: List<String>? = emptyList(),
) : Dfile(_id, content_type, data, downloadState) {

    fun name(): String = this.dfile?.name ?: ""

    /**
     * Falls back to name(), which itself falls back to an empty string.
     */
    fun dname(): String = this.dfile?.dname ?: this.name()

    fun getStartTime(): Float  = this.dfile?.start_time ?: 0f

    fun getYoutubeId(): String  = this.dfile?.text ?: ""


    /**
     * BaseExtras.from infers its target type from the declared return type, so these accessors
     * decode the same extra string into different types.
     */
    fun statusExtra(): StatusExtra? {
        return BaseExtras.from(extra)
    }

    fun shareExtra(): ShareExtra? {
        return BaseExtras.from(extra)
    }

    fun singer(): String {
        val e: YoutubeExtra? = BaseExtras.from(extra)
        return e?.singer ?: ""
    }

    fun shopExtra(): ShopExtra? {
        return BaseExtras.from(extra)
    }

    fun mandirExtra(): MandirExtra? {
        return BaseExtras.from(extra)
    }

    fun mantraExtra(): MantraExtra? {
        return BaseExtras.from(extra)
    }

    fun paymentExtra(): PaymentExtra? {
        return BaseExtras.from(extra)
    }

    /**
     * This accessor and supportExtra fall back to a default object, so they never return null.
     */
    fun premiumExtra(): PremiumExtra {
        return BaseExtras.from(extra) ?: PremiumExtra()
    }

    fun supportExtra(): SupportExtra {
        return BaseExtras.from(extra) ?: SupportExtra()
    }

    fun rashiFalData(): List<RashiFalData> {
        val mapType = object : TypeToken<List<RashiFalData>>() {}.type
        return Gson().fromJson(data, mapType)
    }


    fun mapExtra(): Map<String, String> {
        val mapType = object : TypeToken<Map<String, String>>() {}.type
        // A null Gson result, such as from blank input, becomes an empty map.
        return Gson().fromJson(extra, mapType) ?: emptyMap()
    }

    /**
     * Stability is recorded in the post DAO by post id only.
     */
    override fun markStable() {
        PostRepository.postDao.markStable(this._id)
    }

    companion object {
        val DUMMY_POST: PostV2 = PostV2(
            _id = "DUMMY_POST",
            content_type = "",
            data = "",
            downloadState = 0,
            deleted = false,
            created_at = 0.0,
            updated_at = 0.0,
            created_by = 0,
            mtype = 0,
            parent = 0,
            score = 0.0,
            extra = "",
            lang = "",
        )
    }
}
