package ads.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.bottomsheet.BottomSheetComponentType
import app.database.ColorPalette
import app.database.throttledClickable
import app.profile.NameAvatar
import app.repo.AdsRepo
import app.ui.screens.AdSkipButton
import app.ui.screens.AppColors
import app.ui.screens.ButtonStyle
import app.ui.screens.DText
import app.ui.screens.DTextInput
import app.ui.screens.IconButtonContext
import app.ui.screens.Message
import app.ui.screens.TextType
import app.bottomsheet.ScreenSection
import coil.compose.AsyncImage
import com.dalriza.sanatan.R
import com.dalriza.sanatan.data.SanatanAds
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The steps of the create-ad sheet (AdSheetContent): details, call to action, then the draft to send. */
enum class InputMode { DETAIL, CTA, DRAFT }

/** An ad's state as its badge shows it. */
enum class AdStatus(val color: Color) {
    PENDING(ColorPalette.orange),
    RUNNING(ColorPalette.green),
    PAUSED(ColorPalette.Basics.gray),
    REJECTED(ColorPalette.red),
    OTHER(ColorPalette.Basics.gray);

    companion object {
        fun fromState(state: String): AdStatus = entries.firstOrNull { it.name == state } ?: OTHER
    }
}

/** The icons of [AdActionButton]. */
enum class ButtonIcon(val drawable: Int) {
    Add(R.drawable.ic_ads_add)
}

/** The console's title bar: a back button and [title]. */
@Composable
fun AdTopBar(title: String, onBack: () -> Unit) {
    ScreenSection(title = title, icon = IconButtonContext(R.drawable.ic_arrow_back) { onBack() }, showMenu = false)
}

/** The small outlined button of the advertiser card and the ads header. */
@Composable
fun AdActionButton(text: String, icon: ButtonIcon? = null, onClick: () -> Unit) {
    AdSkipButton(text.trim(), style = ButtonStyle.SECONDARY, icon = icon?.drawable ?: 0, onClick = onClick)
}

/** The state of an ad as a coloured pill. */
@Composable
fun StatusBadge(state: String, status: AdStatus) {
    Message(state, status.color)
}

/** The switch that runs or pauses an ad. */
@Composable
fun AdStateToggle(running: Boolean, onClick: () -> Unit) {
    Switch(checked = running, onCheckedChange = { onClick() })
}

/** The advertiser's logo, or the initial of [name] while there is none; [editable] marks it with the edit badge. */
@Composable
fun AdsScreenModel.AdvertiserLogo(url: String?, name: String, editable: Boolean = false) {
    Box(Modifier.fillMaxSize()) {
        if (url.isNullOrEmpty()) {
            NameAvatar.drawNameAvatar(name)
        } else {
            AsyncImage(
                model = url, contentDescription = name,
                modifier = Modifier.fillMaxSize().clip(CircleShape), contentScale = ContentScale.Crop
            )
        }
        if (editable) Box(Modifier.align(Alignment.BottomEnd)) { adEditButton() }
    }
}

/** The ad as the full-screen ad shows it: advertiser logo, title, text and its call-to-action button. */
@Composable
fun AdsScreenModel.AdPreviewContent(ad: SanatanAds) {
    Column(
        Modifier.fillMaxSize().background(ColorPalette.Basics.white).padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        Box(Modifier.size(96.dp)) { AdvertiserLogo(ad.logo, getAdvertiser()?.name ?: ad.title ?: "") }
        Spacer(Modifier.size(24.dp))
        DText(ad.title ?: "", TextType.Headline)
        Spacer(Modifier.size(12.dp))
        DText(ad.text ?: "", TextType.Body, color = AppColors.Base.silver)
        if (ad.cta != "" && ad.cta != "NONE") {
            Spacer(Modifier.size(32.dp))
            AdSkipButton(ad.cta_text) {}
        }
    }
}

/**
 * The ad drawn at the screen's size and shown at [scale] of it (AdLayout reports the scaled size;
 * the graphics layer scales the drawing to match).
 */
@Composable
fun AdsScreenModel.AdSizedPreview(ad: SanatanAds, scale: Float) {
    val configuration = LocalConfiguration.current
    val density = LocalDensity.current
    val width = with(density) { configuration.screenWidthDp.dp.roundToPx() }
    val height = with(density) { configuration.screenHeightDp.dp.roundToPx() }
    Layout(
        content = {
            Box(Modifier.graphicsLayer(scaleX = scale, scaleY = scale, transformOrigin = TransformOrigin(0f, 0f))) {
                AdPreviewContent(ad)
            }
        },
        modifier = Modifier.clip(RoundedCornerShape(8.dp)),
        measurePolicy = remember(scale, width, height) { AdLayout(scale, width, height) }
    )
}

/** The create-ad sheet's header: back (one step) and the title. */
@Composable
fun AdSheetHeader(onBack: () -> Unit) {
    AdTopBar(title = "Create Ad", onBack = onBack)
}

/** Step 1: title, text and daily budget of the ad; Next hands the filled ad on. */
@Composable
fun AdDetailsInput(add: SanatanAds, onValueChange: (SanatanAds) -> Unit) {
    val title = remember { mutableStateOf(TextFieldValue(add.title ?: "")) }
    val text = remember { mutableStateOf(TextFieldValue(add.text ?: "")) }
    val budget = remember { mutableStateOf(TextFieldValue(add.daily_budget.toLong().toString())) }
    Column(Modifier.fillMaxWidth().padding(vertical = 16.dp)) {
        // Titles are kept to 50 characters.
        DTextInput(value = title.value, label = "Ad title", onValueChange = { if (it.text.length <= 50) title.value = it })
        Spacer(Modifier.size(16.dp))
        DTextInput(value = text.value, label = "Ad text", maxLines = 4, onValueChange = { if (it.text.length < 1000) text.value = it })
        Spacer(Modifier.size(16.dp))
        DTextInput(value = budget.value, label = "Daily Budget", keyboardType = KeyboardType.Number, onValueChange = { budget.value = it })
        Spacer(Modifier.size(32.dp))
        AdSkipButton("Next", Modifier.padding(horizontal = 16.dp), enabled = title.value.text.isNotBlank() && text.value.text.isNotBlank()) {
            add.title = title.value.text
            add.text = text.value.text
            // Budget text that does not parse as a number falls back to 1000.
            add.daily_budget = budget.value.text.toDoubleOrNull() ?: 1000.0
            onValueChange(add)
        }
    }
}

/** (valid, message) of the call to action: NONE needs nothing; others need a text of 3+ characters and a valid URL or 10-digit number. */
private fun checkCta(type: String, text: String, value: String): Pair<Boolean, String> {
    if (type == "NONE") return true to ""
    if (text.trim().length < 3) return false to "CTA text must be at least 3 characters."
    return when (type) {
        "WHATSAPP", "CALL" ->
            if (Regex("^\\d{10}$").matches(value.trim().removePrefix("+91"))) true to "" else false to "Enter a valid 10-digit phone number."
        "URL" -> try {
            if (URL(ctaUrl(value)).toURI().host.isNullOrBlank()) false to "Invalid URL." else true to ""
        } catch (e: Exception) {
            false to "Invalid URL."
        }
        else -> true to ""
    }
}

/** URLs are sent as https. */
private fun ctaUrl(value: String): String {
    val v = value.trim()
    return when {
        v.startsWith("http://") -> "https://" + v.removePrefix("http://")
        v.startsWith("https://") -> v
        else -> "https://$v"
    }
}

/** Step 2: the call to action (none, a link, a call or WhatsApp), its button text and its link or number. */
@Composable
fun CtaInput(ads: SanatanAds, onValueChange: (SanatanAds) -> Unit) {
    val ctaType = remember { mutableStateOf(ads.cta.ifEmpty { "NONE" }) }
    val ctaText = remember { mutableStateOf(TextFieldValue(ads.cta_text)) }
    val ctaValue = remember { mutableStateOf(TextFieldValue(ads.cta_data)) }
    Column(Modifier.fillMaxWidth().padding(vertical = 16.dp)) {
        DText("Button", TextType.Title, Modifier.padding(horizontal = 16.dp))
        Spacer(Modifier.size(8.dp))
        Row(Modifier.padding(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            listOf("NONE", "URL", "CALL", "WHATSAPP").forEach { type ->
                Box(Modifier.clip(CircleShape).throttledClickable {
                    ctaType.value = type
                    // Choosing NONE empties the text and the value.
                    if (type == "NONE") {
                        ctaText.value = TextFieldValue("")
                        ctaValue.value = TextFieldValue("")
                    }
                }) {
                    Message(type, if (ctaType.value == type) ColorPalette.Brand.primary else ColorPalette.Basics.gray)
                }
            }
        }
        if (ctaType.value != "NONE") {
            Spacer(Modifier.size(16.dp))
            // Button texts are kept under 25 characters.
            DTextInput(value = ctaText.value, label = "Button text", onValueChange = { if (it.text.length < 25) ctaText.value = it })
            Spacer(Modifier.size(16.dp))
            DTextInput(
                value = ctaValue.value, label = if (ctaType.value == "URL") "Link" else "Mobile no",
                keyboardType = if (ctaType.value == "URL") KeyboardType.Uri else KeyboardType.Number,
                onValueChange = { ctaValue.value = it }
            )
        }
        val (valid, message) = checkCta(ctaType.value, ctaText.value.text, ctaValue.value.text)
        if (message.isNotEmpty() && ctaText.value.text.isNotEmpty()) {
            DText(message, TextType.Caption, Modifier.padding(16.dp), color = ColorPalette.ErrorTones.main)
        }
        Spacer(Modifier.size(32.dp))
        AdSkipButton("Next", Modifier.padding(horizontal = 16.dp), enabled = valid) {
            ads.cta = ctaType.value
            ads.cta_text = ctaText.value.text.trim()
            val value = ctaValue.value.text.trim()
            // Links go as https, numbers with the +91 prefix.
            ads.cta_data = when (ctaType.value) {
                "URL" -> ctaUrl(value)
                "CALL", "WHATSAPP" -> if (value.startsWith("+91")) value else "+91$value"
                else -> value
            }
            onValueChange(ads.copy())
        }
    }
}

/** Step 3: the ad as it will show, sent for verification with Submit; the list reloads and the sheet closes. */
@Composable
fun AdDraftView(model: AdsScreenModel, add: SanatanAds, onValueChange: (SanatanAds) -> Unit) {
    val sending = remember { mutableStateOf(false) }
    val failed = remember { mutableStateOf(false) }
    Column(Modifier.fillMaxWidth().padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        DText("Preview", TextType.Title)
        Spacer(Modifier.size(8.dp))
        model.AdSizedPreview(add, 0.6f)
        if (failed.value) DText("Could not send the ad", TextType.Caption, color = ColorPalette.ErrorTones.main)
        Spacer(Modifier.size(24.dp))
        AdSkipButton("Submit", isLoading = sending.value) {
            sending.value = true
            CoroutineScope(Dispatchers.IO).launch {
                val sent = AdsRepo.submitAds(add.copy(lang = model.userContext.user?.lang ?: ""))
                sending.value = false
                failed.value = !sent
                if (sent) {
                    model.refreshAds.value = true
                    model.setDisplayMode(BottomSheetComponentType.NONE)
                }
            }
        }
    }
}
