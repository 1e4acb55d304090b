/*
 * Builds the Compose screen for a single ad. AdFullView loads the ad from AdsRepo on the IO
 * dispatcher and shows a spinner until it arrives. It then stacks the settings block, the
 * analytics and a sized preview. The settings block pairs a run/pause toggle with a daily-budget
 * editor. Both write through AdsRepo and then call a shared reload lambda, which fetches the ad
 * again and replaces the held state so the whole screen recomposes with fresh values. Analytics
 * sums per-day stats inside a user-chosen inclusive date range.
 */
package ads.screen

import android.app.DatePickerDialog
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.dalriza.sanatan.data.AdStats
import com.dalriza.sanatan.data.Advertiser
import com.dalriza.sanatan.data.SanatanAds
import android.util.Log
import app.database.ColorPalette
import app.database.throttledClickable
import app.repo.AdsRepo
import app.ui.screens.AdSkipButton
import app.ui.screens.AppColors
import app.ui.screens.Container
import app.ui.screens.DText
import app.ui.screens.DTextInput
import app.ui.screens.TextType
import app.ui.screens.spinnerDemo
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Shows the state badge, plus the reason when the state is REJECTED and a reason is present. Only
 * RUNNING and PAUSED get a toggle, and PENDING gets a waiting message. Any other state shows just
 * the badge.
 */
@Composable
fun AdEnableSwitch(ads: SanatanAds, reload: suspend () -> Unit ){
    Row(modifier = Modifier.fillMaxWidth()){
        DText("State:", TextType.Body)
        Spacer(modifier = Modifier.weight(1f))
        StatusBadge(ads.state, AdStatus.fromState(ads.state))
    }
    if (ads.state == "REJECTED")
   {
        if (!ads.reason.isNullOrEmpty()) {
            DText("Reason: ${ads.reason}", TextType.Body, color = ColorPalette.ErrorTones.main)
        }
    }
    Spacer(modifier = Modifier.size(16.dp))
    if(ads.state == "RUNNING" || ads.state == "PAUSED") {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            DText(
                "Ads Running", TextType.Label
            )
            Spacer(modifier = Modifier.weight(1f))
            // The toggle reads as on only for RUNNING. A tap maps RUNNING to PAUSED and anything
            // else to RUNNING, using the ads object passed in. The switch therefore changes only
            // once reload supplies a new object.
            AdStateToggle(ads.state == "RUNNING") {
                // The state write and the reload run in a fresh IO coroutine, so the click handler
                // returns at once and the repository call stays off the main thread.
                CoroutineScope(Dispatchers.IO).launch {
                    val newState = if (ads.state == "RUNNING") "PAUSED" else "RUNNING"
                    AdsRepo.updateState(ads, newState)
                    reload()
                }
            }
            Spacer(modifier = Modifier.size(8.dp))
        }
    }else if (ads.state == "PENDING") {
        DText("Ad will start running after verification", TextType.Title)
    }
    Spacer(modifier = Modifier.size(16.dp))
}

@Composable
fun AdsScreenModel.AdFullView(title: String, advertiser: Advertiser) {

    // Back is always intercepted and routed to onBack while this screen is shown.
    BackHandler(true) { onBack() }

    // Null means not loaded yet. It also stays null if AdsRepo.get finds nothing, which leaves the
    // spinner showing.
    var ads by remember { mutableStateOf<SanatanAds?>(null) }

    // Keyed on title, so opening a different ad id fetches again.
    LaunchedEffect(title) {
        withContext(Dispatchers.IO) {
            ads = AdsRepo.get(
                adId = title,
                advertiser = advertiser
            )?.also {
                // The advertiser's logo is copied onto the fetched ad before it is stored.
                it.logo = advertiser.logo
            }
        }
    }

    // Returning early from the composable renders only the spinner until ads is set.
    val currentAd = ads ?: run {
        spinnerDemo() // loading state
        return
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .imePadding(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
       // The reload lambda repeats the same fetch and logo copy. It runs in whatever coroutine the
       // caller launched, which here is IO.
       showAdSettings(ads =  currentAd ) {
           ads = AdsRepo.get(
               adId = title,
               advertiser = advertiser
           )?.also {
               it.logo = advertiser.logo
           }
       }

        Spacer(modifier = Modifier.size(16.dp))
        // Missing stats are treated as an empty list, so all totals show zero.
        AdStatsView( currentAd.stats ?: emptyList() )
        Spacer(modifier = Modifier.size(24.dp))
        Box(modifier = Modifier.fillMaxWidth()) {
            DText("Preview", TextType.Title)
        }
        Spacer(modifier = Modifier.size(4.dp))
        AdSizedPreview(currentAd ,0.6f)
    }
}

@Composable
fun AdsScreenModel.showAdSettings( ads: SanatanAds , reload: suspend () -> Unit ) {
    Column(modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp)) {
        AdEnableSwitch(ads, reload )
        Spacer(modifier = Modifier.height(16.dp))
        // The saved budget is passed both as the field's starting text and as the baseline for
        // detecting unchanged input.
        EditBudget( ads, ads.daily_budget.toLong(), reload)
    }
}

@Composable
fun AdStatsView(list: List<AdStats> ) {
    // Both bounds start at today, so at first only entries dated today are counted.
    var fromDate by remember { mutableStateOf(LocalDate.now()) }
    var toDate by remember { mutableStateOf(LocalDate.now()) }

    // The totals are recomputed only when a bound or the list changes, not on every recomposition.
    val stats = remember(fromDate, toDate , list) {
        var totalCost = 0.0
        var totalViews = 0L
        var totalClicks = 0L

        list.forEach {
            // An entry whose date fails to parse is skipped instead of aborting the sum.
            val date = try {
                LocalDate.parse(it.date) // assuming "yyyy-MM-dd"
            } catch (e: Exception) {
                null
            }

            // The range is inclusive at both ends: if from equals to, only that day counts. If
            // from is after to, nothing matches and every total is zero.
            if (date != null && !date.isBefore(fromDate) && !date.isAfter(toDate)) {
                totalCost += it.cost
                totalViews += it.views
                totalClicks += it.clicks
            }
        }

        // AdStats is reused as a plain accumulator, with blank date and ad_id fields.
        AdStats(
            date = "",
            ad_id = "",
            cost = totalCost,
            views = totalViews,
            clicks = totalClicks
        )
    }

    Column(modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp)) {

        DText("Analytics", TextType.Title)
        Spacer(modifier = Modifier.height(8.dp))

        // Date Pickers Row
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(modifier = Modifier.weight(1f))
            showDateField(
                label = "From",
                date = fromDate,
                onSelect = { fromDate = it }
            )
            Spacer(modifier = Modifier.width(24.dp))
            showDateField(
                label = "To",
                date = toDate,
                onSelect = { toDate = it }
            )
        }

        Spacer(modifier = Modifier.height(16.dp))
        // Cost is a Double and is truncated here: for example, 149.9 is shown as 149.
        showStatsRow(
            stats.cost.toLong(),
            stats.views,
            stats.clicks
        )
    }
}

/**
 * Shows a bordered label with the current date and opens a platform date picker when tapped.
 */
@Composable
fun showDateField(
    label: String,
    date: LocalDate,
    onSelect: (LocalDate) -> Unit
) {
    val context = LocalContext.current

    // DatePickerDialog months are zero-based, hence monthValue - 1 going in and month + 1 coming
    // out. Picking March arrives as 2 and is stored as 3. Keying on date reopens the picker at the
    // current selection.
    val dialog = remember(date) {
        DatePickerDialog(
            context,
            { _, year, month, dayOfMonth ->
                onSelect(LocalDate.of(year, month + 1, dayOfMonth))
            },
            date.year,
            date.monthValue - 1,
            date.dayOfMonth
        )
    }

    // The tap is throttled, so rapid taps are not meant to open the dialog repeatedly.
    Box(
        modifier = Modifier
            .border(1.dp, AppColors.Base.outline, RoundedCornerShape(4.dp))
            .padding(8.dp)
            .throttledClickable { dialog.show() }
    ) {
        DText("$label: $date", TextType.Label)
    }
}


 @Composable
fun AdsScreenModel.EditBudget(ads: SanatanAds, budget: Long , reload: suspend () -> Unit ) {
     // Keyed on ads, so when reload delivers a new ad object the field resets to the saved budget.
     var input by remember(ads) {
         mutableStateOf(TextFieldValue(budget.toString()))
     }

    Row (
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.Bottom
    ) {
            Box(modifier = Modifier.weight(1f)) {
                DTextInput(
                    value = input,
                    label = "Daily Budget (Minimum 100)",
                    horizontalPadding = 0f,
                    onValueChange = { input = it }
                )
            }
            Spacer(modifier = Modifier.size(16.dp))

            // Saving drives the button's loading indicator for the whole update-and-reload
            // sequence.
            var saving by remember { mutableStateOf(false) }

            // Non-numeric or empty text becomes 0, which fails the minimum check below.
            val currentBudget = input.text.toLongOrNull() ?: 0L
            // Save is enabled only when the text differs from the saved value and parses to at
            // least 100. For example, "0100" differs textually from "100", so it is enabled even
            // though it parses to the same amount.
            val canSave = input.text != budget.toString() && currentBudget >= 100

            AdSkipButton(
                "Save",
                enabled = canSave,
                isLoading = saving
            ) {
                CoroutineScope(Dispatchers.IO).launch {
                    saving = true
                    // The text parsed as a number when canSave enabled this button.
                    AdsRepo.updateBudget(ads, input.text.toLong())
                    Log.d("AdFullView", "Budget Updated")
                    // Reload replaces ads, which also resets the input state keyed on it.
                    reload()
                    saving = false
                }
            }
    }
}


/**
 * Wraps one ad's item in a Container and forwards clicks to onAdClick.
 */
@Composable
fun AdsScreenModel.showAdCard(ad: SanatanAds , onAdClick: () -> Unit)
{
    Container(false) {
        AdItem({ onAdClick() }, ad)
    }
}

/**
 * Each labeled value takes weight 1, so the values split the row's width equally.
 */
@Composable
fun RowScope.showLabeledValue(
    label: String,
    value: String
) {
    Column(
        modifier = Modifier.weight(1f),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        DText(
            label, TextType.Label)
        DText(
            value, TextType.Title)
    }
}

/**
 * Lays out cost, views and clicks in a fixed 88dp rounded, bordered box, with 1dp vertical
 * dividers between them.
 */
@Composable
fun showStatsRow(
    cost: Long,
    views: Long,
    clicks: Long
) {
    Box(
        modifier = Modifier
            .padding(vertical = 4.dp)
            .border(1.dp, AppColors.Base.outline, RoundedCornerShape(8.dp))
            .clip(RoundedCornerShape(8.dp))
    ) {
        Row(
            modifier = Modifier.height(88.dp).fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            showLabeledValue(
                label = "Cost",
                value = "₹ $cost"
            )
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(1.dp)
                    .background(AppColors.Base.outline)
            )
            showLabeledValue(
                label = "Views",
                value = "$views"
            )
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(1.dp)
                    .background(AppColors.Base.outline)
            )
            showLabeledValue(
                label = "Clicks",
                value = "$clicks"
            )
        }
    }
}
