package com.dalriza.sanatan.data

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color
import com.dalriza.sanatan.R

/**
 * A user's plan level, as User.getLevel() reports it, with how the level is drawn: the VIP card's
 * template art and text colour, the profile header's background and the avatar's border.
 */
enum class PremiumLevel(
    @DrawableRes val template: Int,
    val cardTextColor: Color,
    val background: Color,
    val borderColor: Color
) {
    FREE(R.drawable.premium_page_card, Color(0xFF212121), Color(0xFFF5F5F5), Color(0xFFBDBDBD)),
    PREMIUM(R.drawable.premium_page_card, Color(0xFF5D4037), Color(0xFFFFF3D6), Color(0xFFFFB300)),
    ELITE(R.drawable.premium_page_card, Color(0xFF4A148C), Color(0xFFF3E5F5), Color(0xFF7B1FA2))
}
