package app.minelia

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import com.dalriza.sanatan.R
import com.dalriza.sanatan.data.ShareApp

/**
 * An app the share sheet can send to: its package (null for the system chooser) and its icon.
 */
class ShareTarget(val packageName: String?, val icon: Int) {

    /**
     * The send intent for this app: the text, and the file at [uri] when there is one.
     */
    fun intent(text: String, uri: Uri?): Intent {
        val send = Intent(Intent.ACTION_SEND).apply {
            putExtra(Intent.EXTRA_TEXT, text)
            if (uri != null) {
                type = "image/*"
                putExtra(Intent.EXTRA_STREAM, uri)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            } else {
                type = "text/plain"
            }
        }
        return if (packageName != null) send.setPackage(packageName) else Intent.createChooser(send, null)
    }

    companion object {
        /**
         * The target for a share app the page lists, or null when it is unknown or not installed.
         */
        fun forApp(app: ShareApp, context: Context): ShareTarget? {
            val target = ShareInfo.byAppName[app.name] ?: return null
            val pkg = target.packageName ?: return target
            return try {
                context.packageManager.getPackageInfo(pkg, 0)
                target
            } catch (e: PackageManager.NameNotFoundException) {
                null
            }
        }
    }
}

/**
 * The known share apps by the name the share page gives them.
 */
object ShareInfo {
    val byAppName: Map<String, ShareTarget> = mapOf(
        "whatsapp" to ShareTarget("com.whatsapp", R.drawable.share_whatsapp),
        "facebook" to ShareTarget("com.facebook.katana", R.drawable.share_facebook),
        "instagram" to ShareTarget("com.instagram.android", R.drawable.share_instagram),
        "telegram" to ShareTarget("org.telegram.messenger", R.drawable.share_telegram),
        "twitter" to ShareTarget("com.twitter.android", R.drawable.share_twitter),
        "more" to ShareTarget(null, R.drawable.share_more)
    )
}
