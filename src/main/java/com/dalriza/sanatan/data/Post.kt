/*
 * Holds one content item and turns its string fields into typed views. The `data` string is parsed
 * into a SimpleDfile on every access, and display name, aspect ratio, YouTube id and start time
 * are read from that. `extra`, or `extra_en` for users on the English version, is handed to
 * BaseExtras.from, which returns whichever extra type the calling accessor declares. Nothing is
 * cached, so each accessor reparses its string and `_extra` asks UserRepository for the current
 * user again. markStable writes through PostRepository's DAO, while mapExtra and rashiFalData
 * decode JSON with Gson directly.
 */
package com.dalriza.sanatan.data

import app.repo.PostRepository
import app.repo.UserRepository
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * `data`, `downloadState` and `cls` are var, so a post can change after it is built. Since this is
 * a data class, those fields also count in equals, hashCode and copy.
 */
data class Post(
    val _id: String,
    val content_type: String,
    var data: String,
    var downloadState:Int,
    val mtype: Int,
    val score: Double = 0.0,
    val extra: String = "",
    val extra_en: String? = null,
    val lang: String = "hi",
    val topics: List<String>? = emptyList(),
    val premium_access:Boolean = false,
    val elite_access:Boolean = false,
    val price:Int = 0,
    val created_at: Double = 0.0,
    val updated_at: Double = 0.0,
    var cls: String? = null
) {
    
    /**
     * English text is chosen only when a user is signed in, en_ver is true and extra_en is
     * non-null. For example, a user with en_ver true on a post whose extra_en is null still gets
     * `extra`. With no user, `extra` is always returned.
     */
    fun _extra(): String {
        val user = UserRepository.getCurrentUser()
        return if (user != null && user.en_ver) {
            extra_en ?: extra
        } else {
            extra
        }
    }
    
    /**
     * Joins the id and the download state into one key, so the key changes whenever downloadState
     * changes. For example, id "abc" with state 2 gives "abc2".
     */
    val rememberId: String
        get() = _id + downloadState
    
    /**
     * The SimpleDfile is built anew from `data` on every read, and callers null-check it before
     * use.
     */
    val dfile: SimpleDfile?
        get() = SimpleDfile.fromString(data)
    
    /**
     * Only the database row with this `_id` is updated; the fields of this object are left as they
     * are.
     */
    fun markStable() {
        PostRepository.postDao.markStable(_id)
    }
    
    /**
     * Falls back to `default` when `data` yields no dfile, so with no arguments a missing dfile
     * gives 1f.
     */
    fun aspect(default: Float = 1f): Float {
        val d = dfile
        return if (d != null) d.aspect.toFloat() else default
    }
    
    /**
     * For English users the name is tried as ename, then dname, then name(). Other users get
     * dname, then name(). The result is "" when there is no dfile at all, because name() returns
     * "" in that case. The fallback to name() parses `data` a second time.
     */
    fun dname(): String {
        val d = dfile
        return if (UserRepository.getCurrentUser()?.en_ver == true) {
            d?.ename ?: d?.dname ?: name()
        } else {
            d?.dname ?: name()
        }
    }

    fun name(): String {
        val d = dfile
        return d?.name ?: ""
    }

    /**
     * Reads the language-chosen extra as a YoutubeExtra and returns "" when that is null or has no
     * singer.
     */
    fun singer(): String {
        val yExtra: YoutubeExtra? = BaseExtras.from(_extra())
        return yExtra?.singer ?: ""
    }

    /**
     * Gives "" when `data` yields no dfile or its text is null.
     */
    val youtubeId: String
        get() {
            val d = dfile
            return d?.text ?: ""
        }

    /**
     * Gives 0f when `data` yields no dfile or it has no start_time.
     */
    val startTime: Float
        get() {
            val d = dfile
            return d?.start_time ?: 0f
        }

    /**
     * This and the accessors below all call the same generic BaseExtras.from on `_extra()`. The
     * target type is inferred from each declared return type.
     */
    fun playerPageExtra(): PlayerExtra? {
        return BaseExtras.from(_extra())
    }
    
    fun appIconExtra(): AppIconPageExtra? {
        return BaseExtras.from(_extra())
    }
    
    fun basePageExtra(): BasePageExtra? {
        return BaseExtras.from(_extra())
    }

    fun homePageExtra(): HomePageExtra? {
        return BaseExtras.from(_extra())
    }

    fun searchPageExtra(): SearchPageExtra? {
        return BaseExtras.from(_extra())
    }

    fun paramBhaktExtra(): ParamBhaktExtra? {
        return BaseExtras.from(_extra())
    }

    fun profilePageExtra(): ProfilePageExtra? {
        return BaseExtras.from(_extra())
    }

    fun editProfileExtra(): EditProfileExtra? {
        return BaseExtras.from(_extra())
    }

    fun godPageExtra(): GodPageExtra? {
        return BaseExtras.from(_extra())
    }
    
    fun groupPageExtra(): GroupPageExtra? {
        return BaseExtras.from(_extra())
    }

    fun gyanContainerExtra(): GyanContainerExtra? {
        return BaseExtras.from(_extra())
    }

    fun mandirPageExtra(): MandirPageExtra? {
        return BaseExtras.from(_extra())
    }

    fun mandirListPageExtra(): MandirListPageExtra? {
        return BaseExtras.from(_extra())
    }

    fun mantraPageExtra(): MantraPageExtra? {
        return BaseExtras.from(_extra())
    }

    fun musicPageExtra(): MusicPageExtra? {
        return BaseExtras.from(_extra())
    }

    fun musicSectionExtra(): MusicSectionExtra? {
        return BaseExtras.from(_extra())
    }

    fun musicExtra(): MusicExtra? {
        return BaseExtras.from(_extra())
    }

    fun rashiPageExtra(): RashiPageExtra? {
        return BaseExtras.from(_extra())
    }

    fun calendarPageExtra(): CalendarPageExtra? {
        return BaseExtras.from(_extra())
    }

    fun feedPageExtra(): FeedPageExtra? {
        return BaseExtras.from(_extra())
    }

    fun shopExtra(): ShopExtra? {
        return BaseExtras.from(_extra())
    }

    /**
     * Unlike most accessors, this never returns null: a null result falls back to a default
     * PremiumExtra().
     */
    fun premiumExtra(): PremiumExtra = BaseExtras.from(_extra()) ?: PremiumExtra()

    fun godExtra(): GodExtra? {
        return BaseExtras.from(_extra())
    }

    fun mandirExtra(): MandirExtra? {
        return BaseExtras.from(_extra())
    }

    fun gyanExtra(): GyanExtra?{
        return BaseExtras.from(_extra())
    }

    fun notificationExtra(): NotificationExtra? {
        return BaseExtras.from(_extra())
    }

    fun shareExtra(): ShareExtra? {
        return BaseExtras.from(_extra())
    }

    fun bannerExtra(): BannerExtra? {
        return BaseExtras.from(_extra())
    }

    fun basicInfoExtra(): BasicInfoExtra? {
        return BaseExtras.from(_extra())
    }

    fun paymentExtra(): PaymentExtra? {
        return BaseExtras.from(_extra())
    }

    fun audioExtra(): AudioExtra? {
        return BaseExtras.from(_extra())
    }

    fun groupChatExtra(): GroupChatExtra? {
        return BaseExtras.from(_extra())
    }

    /**
     * Like premiumExtra, a null result becomes a default SupportExtra(), so callers always get an
     * object.
     */
    fun supportExtra(): SupportExtra = BaseExtras.from(_extra()) ?: SupportExtra()
    
    fun feedBackExtra(): FeedBackExtra? {
        return BaseExtras.from(_extra())
    }

    fun panditExtra(): PanditExtra? {
        return BaseExtras.from(_extra())
    }

    fun callPageExtra(): CallPageExtra? {
        return BaseExtras.from(_extra())
    }

    fun taskExtra(): TaskExtra? {
        return BaseExtras.from(_extra())
    }

    fun ringtoneExtra(): RingtoneExtra? {
        return BaseExtras.from(_extra())
    }

    fun referralPageExtra(): ReferralPageExtra? {
        return BaseExtras.from(_extra())
    }

    fun referralPayoutExtra(): ReferralPayoutExtra? {
        return BaseExtras.from(_extra())
    }

    fun panchangExtra(): PanchangExtra? {
        return BaseExtras.from(_extra())
    }

    fun statusExtra(): StatusExtra?{
        return BaseExtras.from(_extra())
    }

    fun statusEditProfileExtra(): StatusProfileExtra?{
        return BaseExtras.from(_extra())
    }

    fun statusPageExtra(): StatusPageExtra? {
        return BaseExtras.from(_extra())
    }

    fun appPageExtra(): AppPageExtra?{
        return BaseExtras.from(_extra())
    }

    fun groupHomeExtra(): GroupHomeExtra?{
        return BaseExtras.from(_extra())
    }

    fun groupQuestionExtra(): GroupQuestionExtra?{
        return BaseExtras.from(_extra())
    }

    fun groupExtra(): GroupExtra?{
        return BaseExtras.from(_extra())
    }

    fun vipPlanExtra(): VipPlanExtra?{
        return BaseExtras.from(_extra())
    }

    fun vipPlusExtra(): VIPPlusExtra?{
        return BaseExtras.from(_extra())
    }

    fun groupAnswerExtra(): GroupAnswerExtra?{
        return BaseExtras.from(_extra())
    }

    fun mantraExtra(): MantraExtra?{
        return BaseExtras.from(_extra())
    }

    fun wallPaperExtra(): WallpaperPageExtra?{
        return BaseExtras.from(_extra())
    }

    fun pocketBookExtra(): PocketBookExtra?{
        return BaseExtras.from(_extra())
    }

    fun bookExtra(): BookExtra?{
        return BaseExtras.from(_extra())
    }

    fun courseExtra(): CoursePageExtra?{
        return BaseExtras.from(_extra())
    }

    /**
     * Reads `extra` directly rather than `_extra()`, so extra_en is never used here. A null result
     * from Gson becomes an empty map.
     */
    fun mapExtra(): Map<String, String> {
        val gson = Gson()
        val mapType = object : TypeToken<Map<String, String>>() {}.type
        return gson.fromJson(extra, mapType) ?: emptyMap()
    }

    /**
     * Parses `data` as a JSON list of RashiFalData, not as a SimpleDfile as the getters above do.
     */
    fun rashiFalData(): List<RashiFalData>{
        val mapType = object : TypeToken<List<RashiFalData>>() {}.type
        return Gson().fromJson(data, mapType)
    }

    companion object {
        /**
         * A single shared instance. Because data, downloadState and cls are var, assigning any of
         * them changes the post for every holder of DUMMY_POST.
         */
        val DUMMY_POST = Post(
            _id = "DUMMY_POST",
            content_type = "",
            data = "",
            downloadState = 0,
            mtype = 0,
            score = 0.0,
            extra = "",
            extra_en = "",
            lang = "",
            topics = emptyList()
        )
    }
}
