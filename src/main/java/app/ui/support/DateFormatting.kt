package app.ui.support

import android.text.format.DateUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Day labels of the chat: "Today", "Yesterday" (relative) or the date. */
object DateFormatting {
    fun formatDate(relative: Boolean, epochMs: Long): String =
        if (relative && DateUtils.isToday(epochMs)) "Today"
        else if (relative && DateUtils.isToday(epochMs + DateUtils.DAY_IN_MILLIS)) "Yesterday"
        else SimpleDateFormat("d MMM yyyy", Locale.getDefault()).format(Date(epochMs))
}
