/*
 * Renders the VIP purchase screen in Compose: plan price cards, an offer grid, the member card
 * preview and the payment controls that start UPI or regular payments. VipBuyBottom is the hub. It
 * keeps the selected plan letter and a mode string that moves from "cards" to "upiapps" to
 * "retry". It maps the letter to a plan type through planCodes() and hands that type to PayButton
 * or UpiAppPicker, which share order-id and loading state with their activity-result callbacks.
 * loadUpiApps finds the installed apps that handle a UPI mandate URI and puts the preferred
 * packages first.
 */
package app.vip

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.graphics.drawable.toBitmap
import androidx.core.net.toUri
import com.dalriza.sanatan.R
import com.dalriza.sanatan.data.PremiumExtra
import com.dalriza.sanatan.data.UpiApp
import app.bottomsheet.UserScreen
import app.ui.screens.ButtonStyle
import app.ui.screens.AdSkipButton
import app.ui.screens.AppColors
import app.ui.screens.DText
import app.minelia.ProfilePicSimple
import app.ui.screens.spinnerSmall
import app.database.GradientBrushes
import app.ui.layout.ActionButtonRow
import app.database.ColorPalette
import app.database.BrushFactory
import app.database.throttledClickable
import app.ui.theme.withAlpha
import androidx.compose.ui.text.style.TextAlign

/**
 * Maps a plan selection letter to the plan type sent to payment; every lookup falls back to "pm"
 * when the letter is not a key.
 */
private val planCodeMap = mapOf("y" to "py", "m" to "pm", "w" to "pw")

@Composable
fun PlanCard(
    originalAmount: Int,
    amount: Int,
    planCode: String, // y / m / w
    currentPlan: String,
    planString: String,
    offText: String,
    badge: String? = "VIP",
    onSelect: () -> Unit
) {
    // Selection is a plain string match, so a currentPlan that matches none of the card codes
    // leaves every card unselected.
    val isSelected = planCode == currentPlan

    // The outer TopCenter box lets the discount badge below sit over the card's top edge.
    Box(contentAlignment = Alignment.TopCenter) {
        Box(
            modifier = Modifier
                .height(120.dp)
                .fillMaxWidth()
                .throttledClickable(remember { { onSelect() } })
                .background(
                    ColorPalette.Basics.white,
                    RoundedCornerShape(16.dp)
                )
                .border(
                    2.dp,
                    if (isSelected) {
                        // A selected card with the default "VIP" badge gets a solid navy border;
                        // any other badge gets the highlight gradient.
                        if (badge == "VIP") BrushFactory.solidBrush(ColorPalette.Tones.navy) else GradientBrushes.highlightGradient
                    } else BrushFactory.solidBrush(withAlpha(0.5f, ColorPalette.Basics.silver)),
                    RoundedCornerShape(16.dp)
                ),
            contentAlignment = Alignment.Center
        ) {
            Column(
                Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
            ) {
                Row(Modifier.fillMaxWidth()){
                DText("₹ $amount", AppColors.headline)
                    Box(Modifier.weight(1f))
                    if (isSelected) Image(
                        painterResource(R.drawable.done),
                        "tick",
                        Modifier.size(24.dp),
                        contentScale = ContentScale.Fit,
                        colorFilter = ColorFilter.tint(
                            if (badge == "VIP") ColorPalette.Tones.cobalt else ColorPalette.Basics.black
                        ),
                    )
                }
                // A struck-through original price shows only when it differs from the charged
                // amount.
                if(originalAmount != amount){
                    DText("₹ $originalAmount", AppColors.labelSmallStyle,
                        color = ColorPalette.Basics.steel, lineThrough = true, textAlign = TextAlign.Start)
                    Spacer(Modifier.size(8.dp))
                }
                DText(
                    planString,
                    AppColors.caption,
                    color = ColorPalette.Basics.graphite,
                )
            }
        }

        // The badge is 20dp tall and shifted up by 10dp, so it straddles the card's top border.
        if (originalAmount != amount) {
            Box(
                Modifier
                    .height(20.dp)
                    .offset(y = (-10).dp)
                    .background(Color(0xFFD70000), RoundedCornerShape(4.dp))
                    .padding(horizontal = 8.dp),
                contentAlignment = Alignment.Center
            ) {
                // Discount percent is truncated, not rounded. For example, original 299 and amount
                // 199 give 100 * 100 / 299 = 33.44, shown as "33%".
                DText(
                    "${((originalAmount.toFloat() - amount) * 100f / originalAmount).toInt()}% $offText ",
                    AppColors.labelTiny,
                    color = ColorPalette.Basics.white,
                    textAlign = TextAlign.Start
                )
            }
        }
    }
}

@Composable
fun VipScreen.PremiumDetails() {
    Box(
        Modifier.background(GradientBrushes.creamGradient),
        contentAlignment = Alignment.BottomCenter
    ) {
        // The trailing 280dp spacer lets the scrolled content clear the purchase sheet that is
        // drawn over the bottom of this box.
        Column(
            Modifier
                .fillMaxHeight()
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val extra = premiumExtra
            DText(extra.title, AppColors.title, color = ColorPalette.Tones.cobalt)
            Spacer(Modifier.size(16.dp))
            DText(extra.s1, AppColors.subtitle, color = ColorPalette.Basics.graphite)
            Spacer(Modifier.size(16.dp))
            DText(extra.offer_text, AppColors.headline,)
            Spacer(Modifier.size(4.dp))
            OfferList(extra)
            Spacer(Modifier.height(280.dp))
        }
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
            // Shadow is applied before padding and background so it follows the rounded top
            // corners of the sheet's outer bounds.
            Column(
                modifier = Modifier
                    .shadow(4.dp, RoundedCornerShape(24.dp, 24.dp, 0.dp, 0.dp))
                    .padding(top = 8.dp)
                    .fillMaxWidth()
                    .background(ColorPalette.Basics.white, RoundedCornerShape(24.dp, 24.dp, 0.dp, 0.dp)),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Source is tagged with a "vip_page_" prefix; onComplete is a remembered no-op, so
                // a finished payment triggers nothing extra here.
                VipBuyBottom(premiumExtra, "vip_page_$source", remember { {} })
            }
        }
    }
}

@Composable
fun OfferList(extra: PremiumExtra) {
    Column(Modifier.padding(horizontal = 8.dp)) {
        val offerCount = extra.offers.size
        // Integer division gives the number of extra rows. For example, 5 offers give (5 - 1) / 2
        // = 2, so 3 rows; 0 offers give -1 / 2 = 0 in Kotlin, so one row of two empty slots.
        val rows = (offerCount - 1) / 2
        repeat(rows + 1) { row ->
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp)
            ) {
                repeat(2) { col ->
                    val itemIndex = row * 2 + col

                    // getOrNull covers the second slot of an odd final row, such as index 5 with 5
                    // offers.
                    val offer = extra.offers.getOrNull(itemIndex)
                    if (offer != null) {
                        // The inner padding is applied before the fixed 110dp height, so every
                        // offer tile has the same content height whatever its text length.
                        Column(
                            Modifier
                                .weight(1f)
                                .padding(horizontal = 8.dp)
                                .background(Color.White, RoundedCornerShape(16.dp))
                                .padding(16.dp)
                                .height(110.dp)
                        ) {
                            val drawable = offer.drawable
                            Row(
                                Modifier.fillMaxWidth(),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Offers without a drawable still keep the empty icon row above
                                // their title.
                                if (drawable != null) {
                                    Image(
                                        painterResource(drawable),
                                        offer.title,
                                        Modifier.size(32.dp)
                                    )
                                }
                            }
                            DText(offer.title, AppColors.titleSmall)
                            DText(offer.text, AppColors.body, maxLines = 3)
                        }
                    } else {
                        // An empty weighted box keeps a lone last offer at half width instead of
                        // stretching it across the row.
                        Box(Modifier.weight(1f))
                    }
                }
            }

            Spacer(Modifier.size(16.dp))
        }
    }
}


@Composable
fun VipScreen.VipCardSection() {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        val extra = premiumExtra
        DText(extra.vip_card_title, AppColors.title,)
        Spacer(Modifier.size(24.dp))
        BoxWithConstraints(
            Modifier
                .fillMaxWidth()
                .padding(24.dp)
                .drawWithContent { recordCard(this) }
        ) {
            // card artwork is 267 x 150
            val cardWidth = maxWidth * 150f / 267f
            VipCard(width = cardWidth)
        }

        AdSkipButton(extra.share_vip_card, icon = R.drawable.share) {
            shareCard()
        }

        // The weighted spacer pushes the call request link to the bottom when the column has a
        // bounded height.
        Spacer(Modifier.weight(1f))

        // The call request link appears only when at least one offer has type "contact".
        val contacts = extra.offers.filter { it.type == "contact" }
        if (contacts.isNotEmpty()) {
            Box(
                Modifier
                    .padding(16.dp)
                    .fillMaxWidth()
                    .throttledClickable { requestCall() },
                contentAlignment = Alignment.Center
            ) {
                DText(
                    extra.request_call,
                    AppColors.titleSmall,
                    color = ColorPalette.Tones.navy
                )
            }
        }
        Spacer(Modifier.height(40.dp))
    }
}


@Composable
fun UserScreen.UpiAppPicker(
    upiApps: List<UpiApp>,
    source: String,
    payType: String,
    title: String,
    onComplete: () -> Unit,
    onFailure: () -> Unit,
) {
    // The order id is shared: startUpiPayment writes it and onUpiResult reads it when the payment
    // activity returns.
    val uorderId = remember { mutableStateOf("") }
    val scrollState = rememberScrollState()
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onUpiResult(result, source, payType, onComplete, onFailure, uorderId)
    }
    Column(Modifier.fillMaxWidth()
        .padding(16.dp), ) {
        DText(title, AppColors.title,)
        Spacer(Modifier.size(32.dp))
        Row(
            Modifier
                .fillMaxWidth()
                .horizontalScroll(scrollState)
        ) {
            upiApps.forEach { upi ->
                val startingPayment = remember { mutableStateOf(false) }
                Box(
                    Modifier
                        .width(96.dp)
                        .throttledClickable {
                            startUpiPayment(startingPayment, payType, upi, launcher, uorderId)
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Column(Modifier.size(96.dp)) {
                        if (startingPayment.value)
                            spinnerSmall(0f)
                        else {
                            val drawable = upi.drawable
                            // Converting the drawable to a bitmap is remembered per drawable, so
                            // it is not repeated on each recomposition.
                            val icon = remember(drawable) { BitmapPainter(drawable.toBitmap().asImageBitmap()) }
                            Image(icon, "", Modifier.size(48.dp),)
                            DText(upi.name, AppColors.label, maxLines = 1)
                        }
                    }
                }
            }
        }
        Spacer(Modifier.height(72.dp))
    }
}

@Composable
fun UserScreen.VipCard(width: Dp) {
    val user = userContext.user
    // The level template image fills the width; the row below is laid over it when the parent is a
    // Box, as in VipCardSection.
    Image(
        painterResource(userContext.user.getLevel().template),
        "Template",
        Modifier.fillMaxWidth(1f),
        contentScale = ContentScale.FillWidth
    )
    Row(
        modifier = Modifier
            .padding(start = 16.dp, top = width / 4, end = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            Modifier
                .size(width / 2)
                .clip(CircleShape)
                .border(2.dp, ColorPalette.Basics.white, CircleShape)
        ) {
            ProfilePicSimple(user)
        }

        Spacer(Modifier.size(24.dp))

        // Groups the id in blocks of four and keeps 14 characters, which is three blocks with two
        // spaces. For example, "abcdefghijklmnop" becomes "abcd efgh ijkl". The value is not
        // re-keyed, so it stays fixed if the user changes.
        val formattedNumber = remember {
            user._id.toString().chunked(4).joinToString(" ").take(14)
        }
        Column {
            DText(user.name, AppColors.titleSmall, color = user.getLevel().cardTextColor, shadow = true)
            DText(
                formattedNumber,
                AppColors.titleSmall,
                color = user.getLevel().cardTextColor,
                shadow = true
            )
        }
    }
}

@Composable
fun UserScreen.VipBuyBottom(extra: PremiumExtra, source: String, onComplete: () -> Unit) {
    val context = LocalContext.current
    // Holds the selected plan letter, starting from the server default, and is shared by all three
    // cards and by every payment path below.
    var selected = remember { mutableStateOf(extra.default_selection) }
    val upiApps = remember { mutableStateOf(emptyList<UpiApp>()) }
    // Keyed on a constant, so the app query runs once per composition of this block. The list
    // stays empty until it finishes.
    LaunchedEffect(true) {
        upiApps.value = loadUpiApps(context)
    }
    val mode = remember { mutableStateOf("cards") }
    if (mode.value == "cards") {
        Column {
            Spacer(Modifier.size(8.dp))
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 16.dp)
            ) {
                // The weekly card is skipped when its text is empty, but the spacer after it is
                // still added.
                if (extra.week_text != "") {
                    Box(Modifier.weight(1f)) {
                        PlanCard(
                            originalAmount = extra.weekly_mrp,
                            amount = extra.weekly_price,
                            planCode = "w",
                            currentPlan = selected.value,
                            planString = extra.week_text,
                            offText = extra.off_text
                        ) { selected.value = "w" }
                    }
                }

                Spacer(Modifier.width(8.dp))

                Box(Modifier.weight(1f)) {
                    PlanCard(
                        originalAmount = extra.monthly_mrp,
                        amount = extra.monthly_price,
                        planCode = "m",
                        currentPlan = selected.value,
                        planString = extra.month_text,
                        offText = extra.off_text
                    ) { selected.value = "m" }
                }

                Spacer(Modifier.width(8.dp))

                Box(Modifier.weight(1f)) {
                    PlanCard(
                        originalAmount = extra.yearly_mrp,
                        amount = extra.yearly_price,
                        planCode = "y",
                        currentPlan = selected.value,
                        planString = extra.year_text,
                        offText = extra.off_text
                    ) { selected.value = "y" }
                }

            }
            Spacer(Modifier.size(8.dp))
            // The subscription flow needs at least one UPI app. Until the app list has loaded, or
            // when no app is found, the plain pay button shows instead.
            if (extra.primary_mode == "subscription" && upiApps.value.isNotEmpty()) {
                Box(modifier = Modifier.padding(horizontal = 16.dp)) {
                    AdSkipButton(
                        text = extra.button_text,
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        mode.value = "upiapps"
                    }
                }
            } else {
                val selectedType = planCodes()[selected.value] ?: "pm"
                PayButton(
                    selectedType,
                    extra.pay_text,
                    source,
                    onComplete = onComplete
                )
            }
            Spacer(Modifier.size(16.dp))
        }
    } else if (mode.value == "upiapps") {
        // The back action returns to the plan cards but keeps the current selection.
        ActionButtonRow(false, onClick = { mode.value = "cards" })
        UpiAppPicker(
            upiApps.value,
            source,
            planCodes()[selected.value] ?: "pm",
            extra.upi_choose,
            onComplete = onComplete,
            onFailure = { mode.value = "retry" })

    } else if (mode.value == "retry") {
        Column(
            Modifier
                .fillMaxWidth()
                .padding(24.dp)
        ) {
            DText(
                extra.again_message,
                AppColors.body,
            )
            Spacer(Modifier.height(16.dp))
            PayButton(
                planCodes()[selected.value] ?: "pm",
                extra.try_again,
                source,
                onComplete = {
                    onComplete()
                    mode.value = "cards"
                }
            )
            Spacer(Modifier.size(32.dp))
        }
    }
}

fun planCodes() = planCodeMap

@Composable
fun UserScreen.PayButton(
    plan: String,
    btext: String,
    source: String,
    style: ButtonStyle = ButtonStyle.PRIMARY,
    onComplete: () -> Unit,
) {
    val context = LocalContext.current
    // Loading and order id are shared between startPayment, which starts the request, and
    // onPaymentResult, which receives the launcher's result.
    val isLoading = remember { mutableStateOf(false) }
    val orderId = remember { mutableStateOf("") }
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onPaymentResult(result, orderId, source, plan, onComplete, isLoading)
    }
    Box(
        Modifier
            .padding(horizontal = 24.dp)
    ) {
        AdSkipButton(
            text = btext, modifier = Modifier.fillMaxWidth(),
            isLoading = isLoading.value, style = style,
        ) {
            startPayment(plan, context, isLoading, orderId, launcher)
        }
    }
}

fun loadUpiApps(context: Context): ArrayList<UpiApp> {
    val upiApps = ArrayList<UpiApp>()
    val uri = "upi://mandate".toUri()
    // The intent has data but no action; any activity that resolves it with MATCH_DEFAULT_ONLY
    // counts as a UPI app.
    val intent = Intent().apply {
        data = uri
    }

    val pm = context.packageManager
    val resolveList = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)

    val preferredPackages = listOf(
        "com.valdano.app",
        "net.one97.paytm",
        "in.org.npci.upiapp",
        "com.google.android.apps.nbu.paisa.user",
    )
    // One entry is added per resolved activity, so a package with several matching activities
    // appears more than once.
    for (res in resolveList) {
        upiApps.add(
            UpiApp(
                name = res.loadLabel(pm).toString(),
                pkg = res.activityInfo.packageName,
                drawable = res.loadIcon(pm),
            )
        )
    }

    // associateBy keeps the last entry for a duplicate package, so each preferred package
    // contributes at most one app.
    val upiAppMap = upiApps.associateBy { it.pkg }
    val priority = preferredPackages.mapNotNull { upiAppMap[it] }
    val others = upiApps.filter { it.pkg !in preferredPackages }
    // Preferred packages come first in list order, then the rest in resolve order. For example,
    // resolved [X, second preferred, first preferred] becomes [first preferred, second preferred,
    // X].
    return ArrayList(priority + others)
}
