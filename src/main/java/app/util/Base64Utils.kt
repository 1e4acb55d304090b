package app.util

import com.dalriza.sanatan.data.CalendarPageExtra
import java.util.Calendar

/**
 * Date labels in the calendar page's words.
 */
object Base64Utils {
    /**
     * The page's word for today, yesterday or tomorrow, otherwise "weekday, day month", e.g.
     * "Friday, 14 March"; days must start with Sunday and months with January.
     */
    fun formatDate(epochMs: Long, extra: CalendarPageExtra): String {
        val day = Calendar.getInstance().apply { timeInMillis = epochMs }
        val today = Calendar.getInstance()
        val diff = daysBetween(today, day)
        return when (diff) {
            0L -> extra.today
            -1L -> extra.yesterday
            1L -> extra.tomorrow
            else -> "${extra.days.getOrElse(day.get(Calendar.DAY_OF_WEEK) - 1) { "" }}, " +
                "${day.get(Calendar.DAY_OF_MONTH)} ${extra.months.getOrElse(day.get(Calendar.MONTH)) { "" }}"
        }
    }

    /** [epochMs] as a date ("14 Mar 2025"), or with the time ("14 Mar 2025, 10:30") when not [isDate]. */
    fun formatTimestamp(isDate: Boolean, epochMs: Long): String =
        java.text.SimpleDateFormat(if (isDate) "dd MMM yyyy" else "dd MMM yyyy, HH:mm", java.util.Locale.ENGLISH)
            .format(java.util.Date(epochMs))

    private fun daysBetween(from: Calendar, to: Calendar): Long {
        val a = java.time.LocalDate.of(from.get(Calendar.YEAR), from.get(Calendar.MONTH) + 1, from.get(Calendar.DAY_OF_MONTH))
        val b = java.time.LocalDate.of(to.get(Calendar.YEAR), to.get(Calendar.MONTH) + 1, to.get(Calendar.DAY_OF_MONTH))
        return java.time.temporal.ChronoUnit.DAYS.between(a, b)
    }
}
