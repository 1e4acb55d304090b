/*
 * Draws the VIP subscription sheet screens as Compose extensions on VipPlanComponent. The screens
 * read their text from its extra and switch sheets through setDisplayMode. VIPPlanContainer shows
 * the current plan from sanatanPay and starts FetchAutoPayJob once on the IO dispatcher; from
 * there the buttons lead to the plan-change picker or the cancel flow. ChoosePlan loads prices and
 * installed UPI apps once each, lets the user pick a plan code, then hands that code to
 * UpiAppPicker. The cancel path is made of showCancelConfirmation, whose cancel action the caller
 * supplies, then FinalCancellation, then cancelPlanAction. cancelPlanAction calls the cancel
 * endpoint, logs an analytics event and clears sanatanPay on success, and closes the sheet whether
 * or not the call succeeded.
 */
package app.vip

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dalriza.sanatan.data.IntentRequest
import com.dalriza.sanatan.data.PaymentType
import com.dalriza.sanatan.data.SanatanAutoPay
import com.dalriza.sanatan.data.UpiApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CancellationException
import app.ui.screens.AppColors
import app.ui.screens.AdSkipButton
import app.ui.screens.ButtonStyle
import app.ui.screens.DText
import app.ui.screens.DTextInput
import app.ui.layout.ActionButtonRow
import app.bottomsheet.BottomSheetComponentType
import app.bottomsheet.CoreScreen
import app.network.ApiService
import app.network.ResponseMapper
import app.vip.FetchAutoPayJob
import app.vip.PlanCard
import app.vip.UpiAppPicker
import app.vip.loadUpiApps
import app.analytics.Analytics
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import app.database.ColorPalette
import app.database.GradientBrushes

/**
 * Shows the retention page before cancelling: a title, a message, one row per entry of
 * extra.features, a closing message and two buttons. The cancel button only calls onClick, so what
 * happens next is decided by the caller. The not-now button closes the sheet by setting the
 * display mode to NONE.
 */
@Composable
fun VipPlanComponent.showCancelConfirmation(onClick: () -> Unit) {
    val extra = this.extra
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(
                        Color(0xFFFFF3E0),
                        Color(0xFFFFE0B2)
                    )
                )
            )
    ) {
        // The inner column scrolls, so a long features map still lets the user reach the buttons
        // at the bottom on short screens.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Spacer(Modifier.height(8.dp))

            DText(
                text = extra.cancel_confirmation_title,
                conf = AppColors.subtitle,
                color = ColorPalette.Basics.steel,
                textAlign = TextAlign.Center
            )

            Spacer(Modifier.height(16.dp))

            Column(
                modifier = Modifier
                    .background(ColorPalette.Basics.white, RoundedCornerShape(24.dp))
                    .padding(16.dp)
            ) {
                DText(
                    text = extra.cancel_confirmation_message,
                    conf = AppColors.body,
                    color = ColorPalette.Basics.black,
                    textAlign = TextAlign.Center
                )

                Spacer(Modifier.height(16.dp))

                // Each key/value pair becomes one row, with the key as the label and the value as
                // smaller text beneath it. Rows follow the map's own iteration order, and an empty
                // map leaves only the message and the final text.
                for ((key, value) in extra.features) {
                    Row(
                        modifier = Modifier.padding(vertical = 8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Every row uses the same drawable, with an empty content description.
                        Image(
                            painter = painterResource(2131231110),
                            contentDescription = "",
                            modifier = Modifier.size(32.dp)
                        )

                        Spacer(Modifier.size(8.dp))

                        Column {
                            DText(
                                text = key,
                                conf = AppColors.label
                            )

                            DText(
                                text = value,
                                conf = AppColors.labelSmallStyle,
                                color = ColorPalette.Basics.graphite
                            )
                        }
                    }
                }

                Spacer(Modifier.height(16.dp))

                DText(
                    text = extra.final_message,
                    conf = AppColors.subtitle,
                )

                Spacer(Modifier.height(24.dp))
            }

            Spacer(Modifier.height(24.dp))

            Row {
                AdSkipButton(
                    text = extra.cancel_plan_button,
                    style = ButtonStyle.TEXT,
                    onClick = { onClick() }
                )

                Spacer(Modifier.size(16.dp))

                // The trailing lambda is the click handler; it dismisses the sheet without calling
                // onClick.
                AdSkipButton(
                    text = extra.not_now_button
                ) { setDisplayMode(BottomSheetComponentType.NONE) }
            }

            Spacer(Modifier.height(32.dp))
        }
    }
}

/**
 * A two-step plan picker held in one composable. The tab state switches between the plan cards and
 * the UPI app list. planCode carries the picked code from the first step to the second. Both live
 * in remember, so they start over as "cards" and an empty code when the composable re-enters
 * composition.
 */
@Composable
fun VipPlanComponent.ChoosePlan() {
    Column(modifier = Modifier.fillMaxSize()) {
        val extra = this@ChoosePlan.extra

        // tab only ever holds "cards" or "upiapps"; any other value would match neither branch of
        // the when below and draw nothing there.
        var tab by remember { mutableStateOf("cards") }

        // The headline sits outside the when, so it shows above the cards and is hidden on the UPI
        // app step.
        if (tab == "cards") {
            Box(modifier = Modifier.padding(16.dp)) {
                DText(
                    text = extra.choose_plan_title,
                    conf = AppColors.headline,
                )
            }
        }

        // An empty planCode means nothing is picked yet; the payment button stays disabled until a
        // card's onSelect sets a code.
        var planCode: String by remember { mutableStateOf("") }

        // Server prices are keyed by PaymentType name. Until the fetch returns, or if it fails,
        // the map is empty and every card falls back to its hard-coded PaymentType.
        var planTypes = remember { mutableStateOf<Map<String, PaymentType>>(emptyMap()) }
        var upiApps = remember { mutableStateOf<List<UpiApp>>(emptyList()) }

        // Keyed on a constant, so the fetch runs once per entry into composition. The network call
        // runs on the IO dispatcher. Null data leaves the map unchanged, and if two types share a
        // name, associateBy keeps the last one.
        LaunchedEffect(true) {
            try {
                withContext(Dispatchers.IO) {
                    ResponseMapper<List<PaymentType>>().unwrap(ApiService.appService.getAutopays())
                        .data?.let { types -> planTypes.value = types.associateBy { it.name } }
                }
            } catch (e: Exception) {
                // Other failures are dropped so the cards keep their defaults. Cancellation is
                // rethrown so that leaving composition still ends the coroutine.
                if (e is CancellationException) throw e
            }
        }

        val context = LocalContext.current

        // Installed UPI apps are loaded once and kept for the second step; the list stays empty
        // until this finishes.
        LaunchedEffect(true) {
            upiApps.value = loadUpiApps(context)
        }

        when (tab) {
            "cards" -> Column(
                modifier = Modifier.background(GradientBrushes.creamGradient),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(Modifier.size(16.dp))

                DText(
                    text = extra.vip_plus_plans_title,
                    conf = AppColors.headline,
                )

                Spacer(Modifier.size(16.dp))

                Row(
                    Modifier
                        .fillMaxWidth()
                        .padding(16.dp)
                ) {
                    // Each card looks up its code in planTypes and otherwise builds a default
                    // PaymentType. It shows mrp as the original amount and price divided by 100 as
                    // the amount, so a price of 14900 gives 149. The card receives planCode as
                    // currentPlan and sets planCode to its own code when selected.
                    Box(Modifier.weight(1f)) {
                        PlanCard(
                            originalAmount = (planTypes.value["ew"]
                                ?: PaymentType("ew", 14900, 149)).mrp,
                            amount = (planTypes.value["ew"] ?: PaymentType(
                                "ew",
                                14900,
                                149
                            )).price / 100,
                            planCode = "ew",
                            currentPlan = planCode,
                            planString = extra.per_week,
                            offText = extra.off,
                            badge = "VIP_PLUS",
                            onSelect = { planCode = "ew" },
                        )
                    }

                    Spacer(Modifier.size(8.dp))

                    Box(Modifier.weight(1f)) {
                        PlanCard(
                            originalAmount = (planTypes.value["em"]
                                ?: PaymentType("em", 39900, 499)).mrp,
                            amount = (planTypes.value["em"] ?: PaymentType(
                                "em",
                                39900,
                                499
                            )).price / 100,
                            planCode = "em",
                            currentPlan = planCode,
                            planString = extra.per_month,
                            offText = extra.off,
                            badge = "VIP_PLUS",
                            onSelect = { planCode = "em" }
                        )
                    }

                    Spacer(Modifier.size(8.dp))

                    Box(Modifier.weight(1f)) {
                        PlanCard(
                            originalAmount = (planTypes.value["ey"]
                                ?: PaymentType("ey", 299900, 5999)).mrp,
                            amount = (planTypes.value["ey"] ?: PaymentType(
                                "ey",
                                299900,
                                5999
                            )).price / 100,
                            planCode = "ey",
                            currentPlan = planCode,
                            planString = extra.per_year,
                            offText = extra.off,
                            badge = "VIP_PLUS",
                            onSelect = { planCode = "ey" },
                        )
                    }
                }

                Spacer(Modifier.size(16.dp))

                DText(
                    text = extra.vip_plans_title,
                    conf = AppColors.headline,
                )

                // The second row repeats the first row's pattern for the pw, pm and py codes with
                // the VIP badge. The first row uses ew, em and ey with VIP_PLUS.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp)
                ) {
                    Box(Modifier.weight(1f)) {
                        PlanCard(
                            originalAmount = (planTypes.value["pw"]
                                ?: PaymentType("pw", 14900, 149)).mrp,
                            amount = (planTypes.value["pw"] ?: PaymentType(
                                "pw",
                                14900,
                                149
                            )).price / 100,
                            planCode = "pw",
                            currentPlan = planCode,
                            planString = extra.per_week,
                            offText = extra.off,
                            badge = "VIP",
                            onSelect = { planCode = "pw" },
                        )
                    }

                    Spacer(Modifier.size(8.dp))

                    Box(Modifier.weight(1f)) {
                        PlanCard(
                            currentPlan = planCode,
                            originalAmount = (planTypes.value["pm"]
                                ?: PaymentType("pm", 39900, 499)).mrp,
                            offText = extra.off,
                            amount = (planTypes.value["pm"] ?: PaymentType(
                                "pm",
                                39900,
                                499
                            )).price / 100,
                            planCode = "pm",
                            planString = extra.per_month,
                            badge = "VIP",
                            onSelect = { planCode = "pm" },
                        )
                    }

                    Spacer(Modifier.size(8.dp))

                    Box(Modifier.weight(1f)) {
                        PlanCard(
                            originalAmount = (planTypes.value["py"]
                                ?: PaymentType("py", 299900, 5999)).mrp,
                            offText = extra.off,
                            currentPlan = planCode,
                            amount = (planTypes.value["py"] ?: PaymentType(
                                "py",
                                299900,
                                5999
                            )).price / 100,
                            planCode = "py",
                            planString = extra.per_year,
                            badge = "VIP",
                            onSelect = { planCode = "py" },
                        )
                    }
                }

                Spacer(Modifier.size(16.dp))

                Spacer(Modifier.size(32.dp))

                Box(Modifier.padding(horizontal = 16.dp)) {
                    // Enabled only once a plan is picked. Pressing it just switches tab to the UPI
                    // step; no payment call is made here.
                    AdSkipButton(
                        text = extra.make_payment_button,
                        modifier = Modifier.fillMaxWidth(),
                        enabled = planCode != "",
                        style = ButtonStyle.ICON,
                        onClick = { tab = "upiapps" },
                    )
                }

                Spacer(Modifier.size(16.dp))
            }

            "upiapps" -> {

                // The back row returns to the cards and keeps planCode, so the earlier choice
                // stays selected.
                ActionButtonRow(false) { tab = "cards" }


                // The picked planCode is passed on as payType. A failure closes the sheet;
                // completion closes it and also resets tab to the cards.
                UpiAppPicker(
                    upiApps = upiApps.value,
                    source = "change_plan",
                    payType = planCode,
                    title = "Choose UPI APP",
                    onFailure = { setDisplayMode(BottomSheetComponentType.NONE) },
                    onComplete = {
                        setDisplayMode(BottomSheetComponentType.NONE)
                        tab = "cards"
                    }
                )

            }
        }
    }
}

/**
 * Collects a free-text reason and offers the final cancel button. That button appears only while
 * sanatanPay holds a plan, and it stays disabled while the reason is empty. Not now closes the
 * sheet without any request.
 */
@Composable
fun VipPlanComponent.FinalCancellation() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp)
    ) {
        // The reason is kept as a TextFieldValue in remembered state and passed on whole to
        // cancelPlanAction, which logs its text.
        var reason = remember { mutableStateOf(TextFieldValue()) }
        val extra = this@FinalCancellation.extra

        DTextInput(
            modifier = Modifier.height(200.dp),
            value = reason.value,
            onValueChange = { reason.value = it },
            maxLines = 3,
            label = extra.reason_label,
            placeholder = extra.reason_placeholder
        )

        Spacer(modifier = Modifier.size(48.dp))
        Column(modifier = Modifier.padding(horizontal = 16.dp))
        {
            // it is the current SanatanAutoPay; when sanatanPay is null, only the not-now button
            // is drawn.
            sanatanPay.value?.let {
                // state drives the button's loading indicator; cancelPlanAction sets it to true
                // for the request and back to false when done.
                var state = remember { mutableStateOf(false) }
                AdSkipButton(
                    style = ButtonStyle.SECONDARY,
                    text = extra.cancel_plan_button,
                    modifier = Modifier.fillMaxWidth(),
                    enabled = reason.value.text.length > 0,
                    isLoading = state.value,
                    onClick = {
                        CoroutineScope(Dispatchers.IO).launch {
                            // The request runs in a new coroutine scope on the IO dispatcher,
                            // which is not tied to this composable, so it keeps running if the
                            // sheet leaves composition.
                            cancelPlanAction(it, this@FinalCancellation, state, reason)
                        }
                    },
                )
            }

            Spacer(modifier = Modifier.size(16.dp))

            AdSkipButton(
                text = extra.not_now_button,
                modifier = Modifier.fillMaxWidth(),
                onClick = { setDisplayMode(BottomSheetComponentType.NONE) }
            )

        }
    }
}




/**
 * Renders the current plan. With a non-null pay it shows the amount, the plan type, the
 * member-since date, the next payment date and a cancel link. With null it shows only the date the
 * VIP access ends. Both cases end with the change-plan button.
 */
@Composable
fun VipPlanComponent.activePlanDetails(pay: SanatanAutoPay?) {
    val extra = this.extra
    val userContext = this.userContext

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (pay != null) {
            DText(
                text = extra.vip_plan_title,
                conf = AppColors.title,
            )
            Spacer(modifier = Modifier.size(16.dp))
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .border(1.dp, ColorPalette.Basics.outline, RoundedCornerShape(16.dp))
            ) {
                Column(modifier = Modifier.padding(16.dp)) {
                    // The stored amount is divided by 100 before it is shown, so 49900 gives 499.
                    DText(
                        text = "${pay.amount / 100}",
                        conf = AppColors.headline
                    )

                    // pay_type is looked up in extra.pay_type_map, and an unknown type shows as an
                    // empty string.
                    DText(
                        text = extra.pay_type_map.get(pay.pay_type) ?: "",
                        conf = AppColors.caption,
                        color = ColorPalette.Basics.graphite
                    )
                    // created_at is multiplied by 1000.0 and truncated to a Long before
                    // formatting, so it is taken as epoch seconds; 1.5 becomes 1500 milliseconds.
                    DText(
                        text = extra.member_since + " " + pay.created_at.let {
                            getTime(
                                true,
                                (it * 1000.0).toLong()
                            )
                        },
                        conf = AppColors.caption,
                        color = ColorPalette.Basics.graphite
                    )
                    Spacer(modifier = Modifier.size(16.dp))
                    // Divider line
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(1.dp)
                            .background(ColorPalette.Basics.outline)
                    )
                    Spacer(modifier = Modifier.size(16.dp))
                    DText(
                        text = extra.next_payment_date,
                        conf = AppColors.subtitle,
                    )

                    // The elite expiry is used when the user is elite, otherwise the premium
                    // expiry. 24 * 3600 * 1000 ms (a day) is subtracted, so the date shown is one day
                    // before that expiry.
                    DText(
                        text = (getTime(
                            true,
                            ((if (userContext.user.isElite()) userContext.user.elite_time else userContext.user.premium_time) - 24 * 3600 * 1000L)
                        )),
                        conf = AppColors.caption,
                        color = ColorPalette.Basics.graphite
                    )
                }
            }
            Spacer(modifier = Modifier.size(24.dp))
            AdSkipButton(
                text = extra.cancel_plan_button,
                style = ButtonStyle.TEXT,
                onClick = { setDisplayMode(VipPlanComponent.cancelSubscriptionAction) },
            )
        } else {
            // With no active autopay, only the end of the current access is shown. It uses the
            // elite expiry for elite users and the premium expiry otherwise, without the one-day
            // shift applied to the next payment date above.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .border(1.dp, ColorPalette.Basics.outline, RoundedCornerShape(16.dp))
            ) {
                Column(modifier = Modifier.padding(16.dp)) {
                    DText(
                        text = extra.vip_plan_ends_on,
                        conf = AppColors.subtitle,

                        )
                    DText(
                        text = getTime(
                            true,
                            if (userContext.user.isElite()) userContext.user.elite_time else userContext.user.premium_time
                        ),
                        conf = AppColors.caption,
                        color = ColorPalette.Basics.graphite
                    )
                }
            }
        }
        // The weighted spacer pushes the change-plan button to the bottom of the full-height
        // column.
        Spacer(modifier = Modifier.weight(1f))
        AdSkipButton(
            text = extra.change_plan_button,
            style = ButtonStyle.ICON,
            onClick = { setDisplayMode(VipPlanComponent.planChangeAction) }
        )
        Spacer(modifier = Modifier.height(32.dp))
    }
}

/**
 * Entry view for the plan sheet. It renders activePlanDetails from whatever sanatanPay holds at
 * composition time. Once per entry into composition, it runs FetchAutoPayJob with this component
 * on the IO dispatcher. The first frame therefore shows the stored value from before the fetch.
 */
@Composable
fun VipPlanComponent.VIPPlanContainer() {
    val viewModel = this

    activePlanDetails(
        viewModel.sanatanPay.value
    )

    LaunchedEffect(true) {
        withContext(Dispatchers.IO) {
            FetchAutoPayJob(viewModel).invoke(this)
        }
    }
}
/**
 * Sends the cancel request for the given autopay by its _id and reports the outcome through
 * CoreScreen. Only a response whose unwrapped data equals "SUCCESS" counts as success. Any other
 * data, null data or a thrown exception counts as failure. On success it logs VIP_PLAN_CANCELLED
 * with the pay type, id and reason text, then clears sanatanPay. Either way it closes the sheet
 * and ends the loading state.
 */
private suspend fun cancelPlanAction(sanatanAutoPay: SanatanAutoPay, screen: VipPlanComponent, state: MutableState<Boolean>, reason:MutableState<TextFieldValue>) {
    // Set first, so the button shows loading for the whole request.
    state.value = true
    var status = try {
        ResponseMapper<String>().unwrap(
            ApiService.appService.cancelSubscription(
                IntentRequest(
                    sanatanAutoPay._id
                )
            )
        ).data == "SUCCESS"
    } catch (e: Exception) {
        // Any exception from the request or from unwrapping becomes a plain failure, and the user
        // sees the generic error message.
        false
    }

    if (status) {
        CoreScreen.setScreenName(screen.extra.subscription_cancelled_message)

        Analytics.instance.logEvent("VIP_PLAN_CANCELLED", mapOf(
            Pair("pay_type", sanatanAutoPay.pay_type),
            Pair("_id", sanatanAutoPay._id),
            Pair("reason", reason.value.text),
        ))
        // Clearing the stored plan makes activePlanDetails, when given this value, show its
        // ends-on view instead of the active plan.
        screen.sanatanPay.value = null

    } else {
        CoreScreen.setScreenName(screen.extra.something_went_wrong_message)
    }

    // Runs after both branches, so the sheet closes on success and on failure alike.
    screen.setDisplayMode(BottomSheetComponentType.NONE)
    // Reset last, so the loading indicator stays on until the sheet has been closed.
    state.value = false
}

/** A date (and with [dateOnly] false, the time of day) of epoch milliseconds, as the plan page shows it. */
fun getTime(dateOnly: Boolean, millis: Long): String =
    SimpleDateFormat(if (dateOnly) "dd MMM yyyy" else "dd MMM yyyy, hh:mm a", Locale.getDefault()).format(Date(millis))
