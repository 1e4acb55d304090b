/*
 * Bundles eleven text fields and a list of PremiumOffer entries into one immutable data class that
 * extends BaseExtras, with value-based equality and copy.
 */
package com.dalriza.sanatan.data

data class VIPPlusExtra(
    val title: String,
    val desc: String,
    val vip_card_title: String,
    val week_text: String,
    val month_text: String,
    val year_text: String,
    val offers: List<PremiumOffer>,
    val pay_text: String,
    val off_text: String,
    val upi_choose: String,
    val again_message: String,
    val try_again: String
): BaseExtras()
