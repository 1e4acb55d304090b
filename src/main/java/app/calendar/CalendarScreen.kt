package app.calendar

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.map
import app.bottomsheet.UserScreen
import app.database.ColorPalette
import app.repo.PostRepo
import app.ui.screens.AppColors
import app.ui.screens.DText
import app.util.Base64Utils
import com.dalriza.sanatan.data.CalendarPageExtra
import com.dalriza.sanatan.data.Post
import com.dalriza.sanatan.data.SanatanDateEvent
import com.google.gson.Gson
import java.time.LocalDate
import java.time.YearMonth
import java.time.ZoneId
import prefs.AppPrefs

/**
 * The calendar's event posts (type 11002, topic the year): each post's extra is one dated event.
 * Events are grouped by their date (yyyy-MM-dd) in post order; posts whose extra is no event are
 * skipped.
 */
fun groupEventsByDate(posts: List<Post>): Map<String, List<SanatanDateEvent>> =
    posts.mapNotNull {
        try {
            Gson().fromJson(it._extra(), SanatanDateEvent::class.java)?.takeIf { e -> e.date != null }
        } catch (e: Exception) {
            null
        }
    }.groupBy { it.date }

/** Every month from the page's start_date to its end_date (yyyy-MM-dd). */
private fun monthsOf(extra: CalendarPageExtra): List<YearMonth> {
    val start = YearMonth.from(LocalDate.parse(extra.start_date))
    val end = YearMonth.from(LocalDate.parse(extra.end_date))
    return generateSequence(start) { if (it < end) it.plusMonths(1) else null }.toList()
}

/**
 * The calendar: a tab per month of the page's range, the chosen month's days and its events below.
 * Opens on the current month when it is in the range.
 */
@Composable
fun CalendarTabs(screen: CalendarDestination) {
    val extra = screen.pageExtra
    val posts = remember {
        PostRepo.shared.getFilteredPosts(11002, AppPrefs.yearList("2025"), screen.userContext.user.lang)
    }.observeAsState(emptyList())
    // Read by the month contents, which are built once: follows the posts as they load.
    val events = remember { derivedStateOf { groupEventsByDate(posts.value) } }
    val yearMonths = remember(extra) { monthsOf(extra) }
    val months = remember(extra) {
        yearMonths.map { ym ->
            NamedContent(
                "${extra.months.getOrElse(ym.monthValue - 1) { "" }} ${ym.year}",
                composableLambdaInstance(ym.hashCode(), true, @Composable { MonthDays(screen, ym, events) })
            )
        }
    }
    val visibleMonths = remember {
        mutableStateOf(yearMonths.indexOf(YearMonth.now()).coerceAtLeast(0))
    }
    Column(Modifier.fillMaxSize()) {
        DText(extra.calendar, AppColors.title, Modifier.padding(horizontal = 16.dp))
        Spacer(Modifier.height(8.dp))
        LazyRow(
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            content = ContentLambda(months, screen, posts.value, visibleMonths)
        )
        Spacer(Modifier.height(8.dp))
        Box(Modifier.fillMaxWidth().weight(1f)) {
            months.getOrNull(visibleMonths.value)?.content?.invoke(currentComposer, 0)
        }
    }
}

/** The tab of month [index]; a tap shows that month. */
@Composable
fun CalendarTabItem(
    index: Int,
    months: List<NamedContent>,
    screen: CalendarDestination,
    pageItems: List<*>,
    visibleMonths: MutableState<Int>,
) {
    val selected = visibleMonths.value == index
    Box(
        Modifier
            .background(if (selected) ColorPalette.Tones.navy else ColorPalette.Basics.frost, RoundedCornerShape(16.dp))
            .clickable { visibleMonths.value = index }
            .padding(horizontal = 16.dp, vertical = 8.dp)
    ) {
        DText(
            months[index].name,
            AppColors.label,
            color = if (selected) ColorPalette.Basics.white else ColorPalette.Basics.black
        )
    }
}

/** One month: its days under the short weekday names, then the month's events by date. */
@Composable
private fun MonthDays(screen: CalendarDestination, month: YearMonth, events: State<Map<String, List<SanatanDateEvent>>>) {
    val extra = screen.pageExtra
    val byDate = events.value
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 16.dp)) {
        Row(Modifier.fillMaxWidth()) {
            extra.short_form_days.forEach {
                DText(it, AppColors.labelTiny, Modifier.weight(1f), color = ColorPalette.Basics.silver)
            }
        }
        // Sunday first: the first row is padded up to the first day's weekday.
        val lead = month.atDay(1).dayOfWeek.value % 7
        val cells = List(lead) { 0 } + (1..month.lengthOfMonth()).toList()
        cells.chunked(7).forEach { week ->
            Row(Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
                week.forEach { day ->
                    val hasEvents = day > 0 && byDate.containsKey(month.atDay(day).toString())
                    DText(
                        if (day == 0) "" else day.toString(),
                        AppColors.label,
                        Modifier.weight(1f),
                        color = if (hasEvents) ColorPalette.Tones.navy else ColorPalette.Basics.black
                    )
                }
                repeat(7 - week.size) { Spacer(Modifier.weight(1f)) }
            }
        }
        Spacer(Modifier.height(16.dp))
        DText(extra.important_days, AppColors.titleSmall)
        byDate.entries.filter { it.key.startsWith(month.toString()) }.sortedBy { it.key }.forEach {
            DayEvents(screen, it.key to it.value, extra)
        }
    }
}

/** A day's events: the date label, then each event's title and text. */
@Composable
fun DayEvents(screen: UserScreen, day: Pair<String, List<SanatanDateEvent>>, calendarExtra: CalendarPageExtra) {
    val millis = remember(day.first) {
        LocalDate.parse(day.first).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
    }
    Column(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        DText(Base64Utils.formatDate(millis, calendarExtra), AppColors.titleSmall)
        day.second.forEach {
            DText(it.title, AppColors.label, Modifier.padding(top = 4.dp))
            if (it.subtext.isNotEmpty()) DText(it.subtext, AppColors.body, color = ColorPalette.Basics.steel)
        }
    }
}
