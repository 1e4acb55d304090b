/*
 * Pairs each offer id string with a drawable resource, and the companion map turns an id back into
 * its constant.
 */
package com.dalriza.sanatan.data

import com.dalriza.sanatan.R

enum class OfferEnum(val id: String, val drawable: Int) {
    ADS("ads", R.drawable.offer_off),
    PUNYA("punya", R.drawable.offer_punya),
    CALL("contact", R.drawable.offer_man),
    CARD("vip_card", R.drawable.offer_vipcard),
    TICK("tick", R.drawable.tick),
    GROUP("group", R.drawable.offer_group),
    TEMPLE("temple", R.drawable.offer_temple),
    COURSE("course", R.drawable.offer_course),
    STATUS("status", R.drawable.offer_status),
    WALLPAPER("wallpaper", R.drawable.offer_wallpaper),
    MANTRA("mantra", R.drawable.offer_mantra),
    BOOKS("books", R.drawable.offer_book),
    RINGTONE("ringtone", R.drawable.offer_ringtone),
    LIVE_WALLPAPER("live_wallpaper", R.drawable.offer_live_wallpaper),
    APP_ICON("app_icon", R.drawable.offer_app_icon),
    WIDGET("widget", R.drawable.offer_widget),
    /**
     * Shares the tick drawable with TICK, so a drawable alone does not identify an entry.
     */
    ALL_VIP("all_vip", R.drawable.tick),
    PARAM_BHAKT("param_bhakt", R.drawable.offer_support);

    companion object {
        /**
         * Built once and keyed by id, so an unknown id gives null; if two entries had the same id,
         * the later one would win.
         */
        val map = OfferEnum.entries.associateBy { it.id }
    }
}
