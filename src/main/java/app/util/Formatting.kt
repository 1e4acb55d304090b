package app.util

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.text.format.DateUtils
import com.dalriza.sanatan.data.SanatanPaymentRequest
import java.util.Locale

/**
 * A date label for [millis]: with [relative], "Today"/"Yesterday" style labels for recent days,
 * else the date, e.g. "12 Jan 2025".
 */
fun formatDate(relative: Boolean, millis: Long): String {
    val now = System.currentTimeMillis()
    return if (relative && Math.abs(now - millis) < 2 * DateUtils.DAY_IN_MILLIS)
        DateUtils.getRelativeTimeSpanString(millis, now, DateUtils.DAY_IN_MILLIS).toString()
    else android.text.format.DateFormat.format("dd MMM yyyy", millis).toString()
}

/**
 * Downloads the receipt of [pay] (its url) into the public Downloads folder through the system's
 * download manager; [onDone] runs once the download is queued.
 */
fun downloadReceipt(context: Context, pay: SanatanPaymentRequest, onDone: () -> Unit) {
    val url = pay.url ?: return
    val request = DownloadManager.Request(Uri.parse(url))
        .setTitle("Receipt ${pay.reference}")
        .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "receipt-${pay.id}.pdf")
    context.getSystemService(DownloadManager::class.java)?.enqueue(request)
    onDone()
}

/** A duration as minutes and seconds, e.g. 65000 ms as "01:05". */
fun formatDuration(millis: Long): String =
    String.format(Locale.US, "%02d:%02d", millis / 60000, millis / 1000 % 60)
