package com.dalriza.sanatan.data

/**
 * Extra of the wallpaper page post: button texts, their snack messages and the page's sections.
 */
data class WallpaperPageExtra(
    val set_wallpaper: String,
    val wallpaper_msg: String,
    val set_lockscreen: String,
    val lockscreen_msg: String,
    val sections: List<WallpaperSection>? = emptyList()
) : BaseExtras()
