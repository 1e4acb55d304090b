/*
 * Holds an offer's title, text and type, and derives a drawable from type.
 */
package com.dalriza.sanatan.data

import androidx.annotation.DrawableRes

data class PremiumOffer(
    val title: String,
    val text: String,
    val type: String
) {
    val drawable: Int?
        @DrawableRes get() {
            // Looked up on every read; a type missing from the map gives null.
            val offer = OfferEnum.map[type] ?: return null
            return offer.drawable
        }
}
