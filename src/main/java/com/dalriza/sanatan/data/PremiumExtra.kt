/*
 * Holds the settings for a premium or VIP offer screen: section titles, plan prices, overlay,
 * sharing and subscription texts, and a list of PremiumOffer entries. Every property has a
 * default, so an instance can be built with no arguments and any value left out falls back to its
 * default.
 */
package com.dalriza.sanatan.data

/**
 * Each plan has a list price (mrp) and a selling price. By default only the yearly pair differs,
 * 2399 against 1499, a gap of 900; weekly 49 and monthly 199 match. The five nullable fields
 * default to empty or zero but can still hold null, so readers must check them.
 */
data class PremiumExtra(
    val title: String = "",
    val ad_button:String? = "",
    val ad_text:String? = "",
    val ad_percent:Int? = 0,
    val youtube_id:String? = "",

    val status_title: String = "",
    val temple_title: String = "",
    val course_title: String = "",
    val wallpaper_title: String = "",
    val book_title: String = "",
    val mantra_title: String = "",
    val rashifal_title: String = "",
    val music_title: String = "",
    val group_title: String = "",
    val extra_info: String = "",

    val subtitle: String = "",
    val button_text :String = "",
    val weekly_mrp: Int = 49,
    val monthly_mrp: Int = 199,
    val yearly_mrp: Int = 2399,
    val weekly_price: Int = 49,
    val monthly_price: Int = 199,
    val yearly_price: Int = 1499,
    val month_text: String = "",
    val year_text: String = "",
    val week_text: String = "per_week",
    val pay_text:String = "",
    val default_selection:String = "y",
    val s1:String = "",
    val s2:String = "",
    val offer_text:String = "",
    val offers:List<PremiumOffer> = emptyList(),


    val card_title: String = "",
    val share_vip_card: String = "",
    val no_phone_msg: String = "",
    val share_msg: String = "",
    val vip_card_title : String = "",
    val request_call: String = "",

    val vip_overlay_wait:Long = 5000,
    val vip_overlay_text:String = "",
    val vip_overlay_enabled:Boolean = true,
    val skip_text:String = "Bad mein",
    val off_text:String = "",

    val primary_mode: String = "one_time",

    val subs_confirm: String = "",
    val subs_yes: String = "",
    val subs_no: String = "",
    val subs_title: String = "",
    val subs_cancelled: String = "",
    val subs_id : String = "",
    val subs_cancel: String = "",
    val subs_not_found : String = "",
    val try_again: String = "",
    val again_message: String = "",
    val upi_choose: String = "",
    val vip_plus_subtext:String? = ""
) : BaseExtras()
