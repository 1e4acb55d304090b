/*
 * Groups the referral page texts, share message and instruction list as one BaseExtras subtype.
 */
package com.dalriza.sanatan.data

data class ReferralPageExtra(
    val share_msg: String,
    val share_button: String,
    val title: String,
    val text: String,
    val ref_title: String,
    val banner_title: String,
    val instruction_title: String,
    val balance_title: String?,
    val withdraw_button: String?,
    val withdraw_list: String?,
    val instructions: List<String>,
    val conditions:List<Condition>?,
    val referral_journey: String?,
    val downloaded: String?,
    val vip_bought: String?,
    val see_result: String?
) : BaseExtras()
