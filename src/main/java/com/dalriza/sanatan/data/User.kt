package com.dalriza.sanatan.data

import app.file.AppUpdater

data class User(
    var _id: Long,
    var name: String = "",
    val phone: String? = null,
    val email: String? = null,
    val user_name: String,
    val dfile_id: String?,
    val pin : String,
    val gender: String,
    val premium_time: Long,
    val elite_time: Long,
    val punya_points: Long,
    val lang: String = "hi",
    val en_ver: Boolean = false,
    val special_role: Int,
    val address: List<Address> = ArrayList(),
    val bdetail: BusinessDetail? = null,
    val referral: String? = null,
    val upi : String? = null,
    val ref_cnt: Int = 0

){
    /**
     * Elite is checked first because isPremium is also true for elite users; with vip_by_pass both
     * are true, so the result is ELITE.
     */
    fun getLevel(): PremiumLevel {
        return when {
            isElite() -> {
                PremiumLevel.ELITE
            }

            isPremium() -> {
                PremiumLevel.PREMIUM
            }

            else -> {
                PremiumLevel.FREE
            }
        }
    }

    fun isPremium(): Boolean {
        val config = AppUpdater.ConfigStore.loadSavedConfig()
        if(config.vip_by_pass) return true
        // Times are epoch milliseconds; a time at or before now counts as expired, so zero means
        // never held.
        return (premium_time > System.currentTimeMillis() )|| (elite_time > System.currentTimeMillis() )

    }

    fun isElite(): Boolean {
        val config = AppUpdater.ConfigStore.loadSavedConfig()
        if(config.vip_by_pass) return true
        return elite_time > System.currentTimeMillis()
    }
}
