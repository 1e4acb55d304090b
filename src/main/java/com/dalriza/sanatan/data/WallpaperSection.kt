package com.dalriza.sanatan.data

/**
 * One section of the wallpaper page; stype picks how it is drawn (e.g. "NEW_WALLPAPER").
 */
data class WallpaperSection(
    val title: String,
    val stype: String,
    /** The god tag a GOD_WALLPAPER section shows. */
    val data: String? = null
)
