/*
 * Builds a Compose screen that combines a horizontal date picker, the events of the chosen day and
 * panchang data for that day and a place. PanchangComponent holds the selected date in state and
 * passes it down, so a tap in renderDateStrip recomposes both renderDayEvents and Panchang. Day
 * events come from a LiveData query mapped into a map keyed by "yyyy-MM-dd" strings. Panchang data
 * is fetched per date and place through ApiService, cached in memory, and drawn row by row by
 * renderPanchangRow using the display layout in panchangExtra.
 */
package app.astro

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.lifecycle.map
import prefs.AppPrefs
import app.calendar.DayEvents
import app.database.ColorPalette
import androidx.compose.foundation.clickable
import app.network.ApiService
import app.network.ResponseMapper
import app.repo.PostRepo
import app.ui.screens.AppColors
import app.ui.screens.DText
import app.ui.vipplus.VipPlusSection
import app.util.Base64Utils
import com.dalriza.sanatan.data.Panchang
import com.dalriza.sanatan.data.SanatanDateEvent
import kotlinx.coroutines.CancellationException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

@Composable
fun PanchangScreenModel.PanchangComponent() {
    // The starting date is parsed from `place` with the same yyyy-MM-dd pattern used for the map
    // keys. SimpleDateFormat.parse throws ParseException when the text does not start with a date
    // in that form.
    val dateState = remember {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        mutableStateOf(simpleDateFormat.parse(place))
    }

    // Kept in remember so the repository query is built only once for this composition, not on
    // every recomposition.
    val liveData = remember {
        val years =
            AppPrefs.yearList("2025")
        PostRepo.shared.getFilteredPosts(11002, years, userContext.user.lang)
    }
    val fn = remember { SectionMapper(0) }
    // SectionMapper turns each emission into date-keyed events. Until the first emission the map
    // is empty, so no events show on the first frame.
    val calendarMap by liveData.map { fn.invoke(it) as Map<String, List<SanatanDateEvent>> }.observeAsState(initial = emptyMap())

    Column(modifier = Modifier.fillMaxSize()) {
        VipPlusSection()
        Spacer(modifier = Modifier.size(16.dp))
        // Writing the tapped date into dateState recomposes the events and panchang sections below
        // with the new day.
        renderDateStrip(dateState.value) { updatedDate ->
            dateState.value = updatedDate
        }
        Spacer(modifier = Modifier.size(16.dp))
        Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
            // Day events section
            renderDayEvents(dateState.value, calendarMap, latState.value)
            // The qualified receiver calls the model's Panchang extension rather than the Panchang
            // data class imported under the same name.
            this@PanchangComponent.Panchang(dateState.value, latState.value)
        }
    }
}

@Composable
fun PanchangScreenModel.renderPlaceChooser() {
    Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
        Box(modifier = Modifier.padding(16.dp)) {
            DText("Choose Place",
                AppColors.label, color = ColorPalette.Basics.steel
            )
        }
        // Each place becomes a full-width tappable row. Tapping a row only calls savePlace, and
        // any change on screen comes from that call.
        val validPlaces = panchangExtra.places
        validPlaces.forEach { place ->
            Box(modifier = Modifier.fillMaxWidth(1f)
                .clickable {
                    savePlace(place)
                }) {
                DText(
                    place,
                    AppColors.body,
                    modifier = Modifier.padding(16.dp)
                )
            }
        }
    }
}

@Composable
fun PanchangScreenModel.renderDayEvents(
    currentDate: Date,
    calendarMap: Map<String, List<SanatanDateEvent>>,
    place: String
) {
    // Recomputed only when currentDate changes. The format matches the keys of calendarMap, so
    // containsKey and the lookup below work.
    val dateStr = remember(currentDate) {
        SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(currentDate)
    }
    val calendarExtra = this.calendarExtra
    Column {
        Row(modifier = Modifier.fillMaxWidth(1f).padding(horizontal = 16.dp)) {
            // No events today
            if (!calendarMap.containsKey(dateStr)) {
                DText(
                    Base64Utils.formatDate(currentDate.time, calendarExtra),
                    AppColors.titleSmall
                )
            }
            // The weighted spacer pushes the place label to the right edge, whether or not the
            // heading is shown.
            Spacer(modifier = Modifier.weight(1f))
            Box(modifier = Modifier.clickable {
                requestPlaceChange()
            }) {
                DText(place,
                    AppColors.label, color = ColorPalette.Tones.navy
                )
            }
        }
        // This is null for a day without events, and then nothing is rendered below the row.
        val events = remember(dateStr, calendarMap) { calendarMap[dateStr] }
        events?.let {
            DayEvents(this@renderDayEvents, dateStr to it, calendarExtra)
        }
    }
}

@Composable
fun PanchangScreenModel.renderDateStrip(
    currentDate: Date,
    callback: (Date) -> Unit
) {
    val today = currentDate
    // The remember has no key, so the list of 396 days (offsets -30 to 365) is built once from the
    // first currentDate. Later selections recolor items but do not shift the strip.
    val dates = remember {
        (-30..365).map { offset ->
            Calendar.getInstance().apply {
                time = today
                add(Calendar.DAY_OF_YEAR, offset)
            }.time
        }
    }
    // Index 6 corresponds to offset -24, so the strip opens with the day 24 days before the
    // starting date in first position.
    val listState = rememberLazyListState(initialFirstVisibleItemIndex = 6)
    LazyRow(
        state = listState,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        itemsIndexed(dates) { _, date ->
            val isSelected = currentDate == date
            val calendar = remember { Calendar.getInstance().apply { time = date } }
            val day = remember { calendar.get(Calendar.DAY_OF_MONTH) }
            val weekday = remember {
                // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 gives 0 to 6. The days
                // list must have Sunday at index 0 and at least 7 entries.
                panchangExtra.days[calendar.get(
                    Calendar.DAY_OF_WEEK) - 1]
            }
            Box(
                modifier = Modifier
                    .clickable { callback(date) }
                    .width(48.dp)
                    .height(72.dp)
                    .background(
                        if (isSelected) ColorPalette.Tones.navy else ColorPalette.Basics.white,
                        RoundedCornerShape(8.dp)
                    )
                    .border(
                        1.dp,
                        if (isSelected) ColorPalette.Tones.navy else ColorPalette.Basics.pearl,
                        RoundedCornerShape(8.dp)
                    ),
                contentAlignment = Alignment.Center
            ) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    DText(
                        weekday,
                        AppColors.labelTiny,
                        color = if (isSelected) ColorPalette.Basics.white else ColorPalette.Basics.silver
                    )
                    DText(
                        day.toString(),
                        AppColors.titleSmall,
                        color = if (isSelected) ColorPalette.Basics.white else ColorPalette.Basics.black
                    )
                }
            }
        }
    }
}

@Composable
fun PanchangScreenModel.Panchang(
    date: Date,
    place: String
) {
    // This in-memory cache lives only as long as this composable stays in the composition. Its
    // keys look like "<yyyy-MM-dd>:<place index>".
    val cache = remember { mutableMapOf<String, Panchang>() }

    val panchangState = remember { mutableStateOf<Panchang?>(null) }

    // The effect restarts whenever date or place changes, and Compose cancels the previous run.
    LaunchedEffect(date, place) {
        // Clearing first makes sure the previous day's or place's data is never shown under the
        // new selection.
        panchangState.value = null
        val dateStr = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(date)
        val currentPlaces = panchangExtra?.places
        // indexOf gives -1 for an unknown place. If panchangExtra is null the key ends in "null",
        // so a place at index 2 gives a key ending in ":2".
        val placeIndex = currentPlaces?.indexOf(place)
        val key = "$dateStr:$placeIndex"
        // A cached entry is shown at once, and the network request below still runs to refresh it.
        cache[key]?.let {
            panchangState.value = it
        }

        try {
            val response = ApiService.appService.getPanchang(key)
            val panchang = ResponseMapper.unwrap<Panchang>(response).data
            // A null payload leaves the cache untouched, so a previously cached value stays in
            // place.
            panchang?.let {
                cache[key] = it
            }
            // The key is rebuilt from the current places list. It differs from `key` only if
            // panchangExtra.places changed during the request, and in that case the result is not
            // shown.
            val newKey = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(date) +
                    ":${panchangExtra?.places?.indexOf(place)}"
            if (newKey == key) {
                panchangState.value = cache[newKey]
            }
        } catch (e: CancellationException) {
            // Rethrown so cancellation from a date or place change ends the coroutine instead of
            // being absorbed by the general catch below.
            throw e
        } catch (e: Exception) {
            // Leaves the cached or empty state on screen.
        }
    }

    val panchang = remember(panchangState.value) { panchangState.value }
    val panchangExtra = this.panchangExtra
    // Nothing is drawn until both the data and the display layout are available.
    if (panchang != null && panchangExtra != null) {
        Column() {
            // Each display entry produces one bordered card drawn from the same panchang data map.
            panchangExtra.display.forEach { item ->
                renderPanchangRow(item, panchang.data)
            }
        }
    }
}

@Composable
fun renderPanchangRow(
    dsp: Map<String, String>,
    data: Map<String, String>
){
    Box(modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp)) {
        Box(
            modifier = Modifier
                .border(
                    1.dp,
                    ColorPalette.Tones.aqua,
                    RoundedCornerShape(8.dp)
                )
        ) {
            Column(
                modifier = Modifier.padding(16.dp)
            ) {
                // The "title" entry is the card heading, and a card without one shows the literal
                // "Title".
                DText(
                    dsp["title"] ?: "Title",
                    AppColors.titleMedium
                )

                Spacer(modifier = Modifier.size(16.dp))

                // Every entry other than "title" maps a visible label to a key in data. Rows
                // follow the map's iteration order, and a missing data key shows an empty value.
                dsp.forEach { (key, src) ->
                    if (key != "title") {
                        Row(
                            modifier = Modifier.padding(vertical = 4.dp)
                        ) {
                            DText(
                                key,
                                AppColors.label
                            )
                            // The fixed 16dp spacer keeps a minimum gap, and the weighted spacer
                            // pushes the value to the right edge of the row.
                            Spacer(modifier = Modifier.size(16.dp))
                            Spacer(modifier = Modifier.weight(1f))
                            DText(
                                data[src] ?: "",
                                AppColors.body,
                                color = ColorPalette.Basics.steel
                            )
                        }
                        // A 1dp divider follows every row, including the last one in the card.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth(1f)
                                .height(1.dp)
                                .background(
                                    ColorPalette.Tones.aqua,
                                    RectangleShape
                                )
                        )
                    }
                }
            }
        }
    }
}
