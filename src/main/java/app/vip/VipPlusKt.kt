/*
 * Renders a subscription screen: a scrollable header with title, description and offer rows,
 * overlaid by a bottom panel where the user picks a weekly, monthly or yearly plan and pays.
 * VipPlusPage gets the extra data from a remembered post and hands it to VipPageSection, while
 * VipPlusContent builds the same layout but hides the bottom sheet once payment completes.
 * VipPlusBottom keeps the selected plan code, the current section, the loaded payment options and
 * the UPI app list in remembered state. It switches between the "cards", "upiapps" and "retry"
 * sections through a plain string.
 */
package app.vip

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.bottomsheet.UserScreen
import app.database.ColorPalette
import app.database.GradientBrushes
import app.repo.PostRepository.PostComposables
import app.bottomsheet.BottomSheetComponentType
import app.ui.screens.AdSkipButton
import app.ui.screens.AppColors
import app.ui.screens.ButtonStyle
import app.ui.screens.DText
import com.dalriza.sanatan.data.PaymentType
import com.dalriza.sanatan.data.PremiumOffer
import com.dalriza.sanatan.data.UpiApp
import com.dalriza.sanatan.data.VIPPlusExtra
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
fun UserScreen.VipPlusPage(source: String) {
    val premiumPost = PostComposables.rememberUserPost(userContext.user, "vip_plus_page")
    // If there is no post, or the post yields no extra data, nothing is rendered.
    val extra = premiumPost?.vipPlusExtra() ?: return
    VipPageSection(extra = extra, source = source)
}

@Composable
fun UserScreen.VipPlusContent(source: String, extra: VIPPlusExtra) {
    // The Box stacks its children, so the bottom panel declared after the scrolling column is
    // drawn on top of it.
    Box(modifier = Modifier.fillMaxSize().background(GradientBrushes.storyGradient)) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            DText(text = extra.title, conf = AppColors.title, color = ColorPalette.textColor)
            DText(text = extra.desc, conf = AppColors.body, color = ColorPalette.Basics.silver)

            Spacer(modifier = Modifier.size(16.dp))

            extra.offers.forEach { offer ->
                Column {
                    PremiumOfferRow(offer)
                    Spacer(modifier = Modifier.height(12.dp))
                }
            }

            // The tall trailing space lets the last offer rows scroll up above the overlaid bottom
            // panel instead of staying hidden behind it.
            Spacer(modifier = Modifier.height(300.dp))
        }
        // This fills the whole screen and aligns its child to the bottom centre, so the panel
        // stays pinned to the bottom edge whatever the scroll position.
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
            // Only the top corners are rounded, so the panel reads as a sheet rising from the
            // bottom edge.
            val shape = RoundedCornerShape(24.dp, 24.dp, 0.dp, 0.dp)
            Column(
                modifier = Modifier
                    .shadow(4.dp, shape)
                    .padding(top = 8.dp)
                    .fillMaxWidth()
                    .background(ColorPalette.Basics.surface, shape),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Finishing a payment here closes the bottom sheet by setting its display mode to
                // NONE.
                VipPlusBottom(extra, source, onComplete = { setDisplayMode(BottomSheetComponentType.NONE) })
            }
        }
    }
}

/**
 * Draws one offer as an outlined card with an icon tile and two text lines; when drawable is null
 * the 40dp tile is still drawn empty, so rows stay aligned.
 */
@Composable
fun PremiumOfferRow(feature: PremiumOffer) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(ColorPalette.Basics.surface, RoundedCornerShape(16.dp))
            .border(1.dp, ColorPalette.Basics.outline, RoundedCornerShape(16.dp)),
    ) {
        Row(modifier = Modifier.padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .background(ColorPalette.Basics.frost, RoundedCornerShape(8.dp)),
                contentAlignment = Alignment.Center,
            ) {
                feature.drawable?.let { drawable ->
                    Image(
                        painter = painterResource(drawable),
                        contentDescription = "",
                        modifier = Modifier.size(26.dp),
                        contentScale = ContentScale.Crop,
                    )
                }
            }
            Spacer(modifier = Modifier.size(8.dp))
            Column {
                // Title and text are each limited to one line, so every offer row keeps the same
                // height.
                DText(feature.title, conf = AppColors.body, maxLines = 1)
                DText(feature.text, conf = AppColors.caption, color = ColorPalette.Basics.muted, maxLines = 1)
            }
        }
    }
}


/**
 * Same layout as VipPlusContent, but the payment source is prefixed and the completion callback
 * does nothing, so the page stays as it is after paying.
 */
@Composable
fun UserScreen.VipPageSection(extra: VIPPlusExtra, source: String) {
    Box(modifier = Modifier.fillMaxSize().background(GradientBrushes.storyGradient)) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            DText(text = extra.title, conf = AppColors.title, color = ColorPalette.textColor)
            DText(text = extra.desc, conf = AppColors.body, color = ColorPalette.Basics.silver)

            Spacer(modifier = Modifier.size(16.dp))

            extra.offers.forEach { offer ->
                Column {
                    PremiumOfferRow(offer)
                    Spacer(modifier = Modifier.height(12.dp))
                }
            }

            Spacer(modifier = Modifier.height(300.dp))
        }
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
            val shape = RoundedCornerShape(24.dp, 24.dp, 0.dp, 0.dp)
            Column(
                modifier = Modifier
                    .shadow(4.dp, shape)
                    .padding(top = 8.dp)
                    .fillMaxWidth()
                    .background(ColorPalette.Basics.surface, shape),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // For example a source of "home" becomes "vip_page_home".
                val sourceSuffix = "vip_page_$source"
                VipPlusBottom(extra, sourceSuffix, onComplete = { })
            }
        }
    }
}

/**
 * Drives the purchase flow: plan cards with a pay button, then an optional UPI app picker, then a
 * retry view if the picker reports a failure.
 */
@Composable
fun UserScreen.VipPlusBottom(
    extra: VIPPlusExtra,
    source: String,
    onComplete: () -> Unit,
) {
    // Plan codes "ew", "em" and "ey" serve both as keys into paymentsMap and as the plan handed to
    // the payment buttons; "ew" is selected at first.
    val selectedPlan = remember { mutableStateOf("ew") }
    // Holds "cards", "upiapps" or "retry"; any other value renders nothing.
    val sectionState = remember { mutableStateOf("cards") }
    // Filled by PaymentMapLoader; it stays empty when the response has no data, so the cards keep
    // their fallback prices.
    val paymentsMap = remember { mutableStateOf(emptyMap<String, PaymentType>()) }
    // An empty list means the plan cards pay directly instead of opening the UPI picker.
    val upiApps = remember { mutableStateOf<List<UpiApp>>(emptyList()) }

    val context = LocalContext.current

    // The constant key runs this once when the composable enters the composition, not on every
    // recomposition.
    LaunchedEffect(true) {
        // Started in its own scope, so leaving the composition does not cancel the request.
        CoroutineScope(Dispatchers.IO).launch {
            PaymentMapLoader(paymentsMap)
        }
    }

    // Unlike the payment load, this runs in the composition's own scope and is cancelled if the
    // composable leaves.
    LaunchedEffect(true) {
        upiApps.value = loadUpiApps(context)
    }

    when (sectionState.value) {
        "cards" -> {
            Column {
                Spacer(modifier = Modifier.size(8.dp))
                Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 16.dp)) {
                    // The weekly card appears only when week_text is non-empty; otherwise the
                    // monthly and yearly cards split the row between them.
                    if (extra.week_text != "") {
                        // weight(1f) gives each visible card an equal share of the row width left
                        // after the spacers.
                        Box(modifier = Modifier.weight(1f)) {
                            // Fallback prices are used until the payment options are loaded.
                            val selectedPayment =
                                paymentsMap.value["ew"] ?: PaymentType("ew", 14900, 149)
                            val paymentMRPs = selectedPayment.mrp
                            // Integer division: the fallback price 14900 becomes 149 and is shown
                            // beside the unchanged mrp of 149; a price of 14950 would also give
                            // 149.
                            val discountedPrice = selectedPayment.price / 100
                            PlanCard(
                                originalAmount = paymentMRPs,
                                amount = discountedPrice,
                                planCode = "ew",
                                currentPlan = selectedPlan.value,
                                planString = extra.week_text,
                                offText = extra.off_text,
                                badge = "VIP_PLUS",
                                onSelect = { selectedPlan.value = "ew" },
                            )
                        }
                    }
                    Spacer(modifier = Modifier.size(8.dp))

                    Box(modifier = Modifier.weight(1f)) {
                        // With the fallback, price 39900 / 100 = 399 is shown against an mrp of
                        // 499.
                        val monthPayment = paymentsMap.value["em"] ?: PaymentType("em", 39900, 499)
                        PlanCard(
                            originalAmount = monthPayment.mrp,
                            amount = monthPayment.price / 100,
                            planCode = "em",
                            currentPlan = selectedPlan.value,
                            planString = extra.month_text,
                            offText = extra.off_text,
                            badge = "VIP_PLUS",
                            onSelect = { selectedPlan.value = "em" },
                        )
                    }
                    Spacer(modifier = Modifier.size(8.dp))
                    Box(modifier = Modifier.weight(1f)) {
                        // With the fallback, price 299900 / 100 = 2999 is shown against an mrp of
                        // 5999.
                        val yearPayment = paymentsMap.value["ey"] ?: PaymentType("ey", 299900, 5999)
                        PlanCard(
                            originalAmount = yearPayment.mrp,
                            amount = yearPayment.price / 100,
                            planCode = "ey",
                            currentPlan = selectedPlan.value,
                            planString = extra.year_text,
                            offText = extra.off_text,
                            badge = "VIP_PLUS",
                            onSelect = { selectedPlan.value = "ey" },
                        )
                    }
                }
                Spacer(modifier = Modifier.size(8.dp))

                // With no UPI apps the button pays for the selected plan at once; otherwise it
                // only moves to the "upiapps" section, where an app is chosen.
                if (upiApps.value.isEmpty()) {
                    PayButton(
                        plan = selectedPlan.value,
                        btext = extra.pay_text,
                        source = source,
                        style = ButtonStyle.PRIMARY,
                        onComplete = onComplete,
                    )
                } else {
                    Box(modifier = Modifier.padding(horizontal = 16.dp)) {
                        AdSkipButton(
                            text = extra.pay_text,
                            modifier = Modifier.fillMaxWidth(),
                            style = ButtonStyle.PRIMARY,
                            onClick = { sectionState.value = "upiapps" },
                        )
                    }
                }
                Spacer(modifier = Modifier.size(16.dp))
            }
        }
        "upiapps" -> {
            BackHandler(enabled = false) { sectionState.value = "cards" }
            // A failure reported by the picker switches to the "retry" section; a success goes
            // straight to the caller's onComplete.
            UpiAppPicker(
                upiApps = upiApps.value,
                source = source,
                payType = selectedPlan.value,
                title = extra.upi_choose,
                onComplete = onComplete,
                onFailure = { sectionState.value = "retry" },
            )
        }
        "retry" -> {
            // The retry view shows the again_message text and a second pay button for the same
            // selected plan.
            Column(modifier = Modifier.fillMaxWidth().padding(24.dp)) {
                DText(text = extra.again_message, conf = AppColors.body)
                Spacer(modifier = Modifier.size(16.dp))
                PayButton(
                    plan = planCodes()[selectedPlan.value] ?: "pm",
                    btext = extra.try_again,
                    source = source,
                    onComplete = {
                        sectionState.value = "cards"
                        onComplete()
                    },
                )
                Spacer(modifier = Modifier.size(32.dp))
            }
        }
    }
}
