package app.profile

import com.dalriza.sanatan.R

/**
 * The launcher icons offered on the app icon page: each is the manifest's activity-alias
 * "com.dalriza.sanatan.<alias>" of MainActivity, drawn with [iconRes]. SANATAN, the app's own
 * icon, is the launcher alias enabled by default; SANATAN_DARK's alias starts disabled.
 */
enum class AppIconVariant(val alias: String, val iconRes: Int) {
    SANATAN("Sanatan", R.drawable.ic_launcher_foreground),
    SANATAN_DARK("SanatanDark", R.drawable.ic_launcher_dark)
}
