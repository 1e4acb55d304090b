/*
 * Composables for a support screen with a supporter-count banner, point cards, offers and a
 * closing card. SupportScreen.VipPlusScreen builds a scrolling column and pins a bottom panel over
 * it. Banner, point cards and closing text come from supportExtra, while the title, description
 * and offers come from a post that may be null. SupportBanner fetches the supporter count once,
 * and ContinueSection closes the dialog through showDialog. decodeThumbnail turns a Base64 string
 * into a painter, or null.
 */
package app.profile

import android.graphics.BitmapFactory
import android.util.Base64
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.network.ApiService
import app.network.ResponseMapper
import app.repo.PostRepo
import app.ui.screens.AdSkipButton
import app.ui.screens.DText
import app.ui.RawAnimation
import app.ui.screens.AppColors
import app.database.BrushFactory.withAlpha
import app.database.ColorPalette
import app.database.GradientBrushes
import app.bottomsheet.DialogComponentType
import app.vip.PremiumOfferRow
import app.vip.VipPlusBottom
import com.dalriza.sanatan.R
import com.dalriza.sanatan.data.SupportExtra
import com.dalriza.sanatan.data.UserCount

/**
 * Fixed 200 by 110 dp card. Padding sits before the background, so there is an 8 dp gap outside
 * the white rounded shape and 16 dp inside it. The title is cut to one line and the text to three.
 */
@Composable
fun TitledTextRow(title: String, text: String) {
    Column(
        modifier = Modifier
            .padding(horizontal = 8.dp)
            .background(Color.White, RoundedCornerShape(16.dp))
            .padding(16.dp)
            .height(110.dp)
            .width(200.dp)
    ) {
        Image(
            painter = painterResource(R.drawable.ic_swastik),
            contentDescription = "swastik",
            modifier = Modifier.size(24.dp)
        )
        DText(title, AppColors.titleSmall, maxLines = 1)
        DText(text, AppColors.body, color = ColorPalette.Basics.silver, maxLines = 3)
    }
}

@Composable
fun PointsSection(title: String, points: Map<String, String>) {
    Column(
        modifier = Modifier.background(withAlpha(0.5f, ColorPalette.Tones.aqua)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.size(16.dp))
        DText(title, AppColors.titleSmall)
        Column {
            Spacer(Modifier.size(16.dp))
            // The row scrolls sideways, so any number of cards fits. An empty map still shows the
            // title and the spacers.
            Row(modifier = Modifier.fillMaxSize().horizontalScroll(rememberScrollState())) {
                Spacer(Modifier.size(16.dp))
                // Cards appear in the map's iteration order, one card per entry, with the key as
                // the title and the value as the body.
                for ((key, value) in points) {
                    TitledTextRow(key, value)
                }
                Spacer(Modifier.size(16.dp))
            }
            Spacer(Modifier.size(20.dp))
        }
    }
}

@Composable
fun SupportBanner(extra: SupportExtra) {
    // remember keeps the count across recompositions. The banner shows 1000000 until the fetch
    // below returns a value.
    val count = remember { mutableStateOf(1000000L) }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp, vertical = 8.dp),
        contentAlignment = Alignment.Center
    ) {
        // The aspect ratio ties height to width: a banner 357 dp wide is about 100 dp tall. The
        // count and text column is centred over the image.
        Image(
            painter = painterResource(R.drawable.ic_bus_next),
            contentDescription = "",
            modifier = Modifier.fillMaxWidth().aspectRatio(3.5652175f)
        )
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            DText(count.value.toString(), AppColors.title, color = ColorPalette.Basics.white)
            DText(
                extra.banner_text,
                AppColors.body,
                color = ColorPalette.Basics.white,
                textAlign = TextAlign.Center
            )
        }
    }
    // Loads the current supporter count once and shows it in the banner.
    LaunchedEffect(true) {
        val response = ApiService.appService.getUserCount()
        // If unwrap yields no data, the count keeps its current value.
        val userCount = ResponseMapper<UserCount>().unwrap(response).data
        if (userCount != null) {
            count.value = userCount.count
        }
    }
}

@Composable
fun SupportScreen.VipPlusScreen() {
    // The post can be null. Then extra is null, the title and description render as empty strings,
    // no offers are listed, and non-elite users get no purchase panel.
    val post = PostRepo.rememberUserPost(userContext.user, "vip_plus_page")
    val extra = post?.vipPlusExtra()
    // Two children share this Box. The scrolling column is drawn first, and the later full-size
    // Box draws the bottom panel on top of it.
    Box(contentAlignment = Alignment.BottomCenter) {
        Column(
            modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Banner and points come from supportExtra, not the post, so they still show while the
            // post is null.
            val section = supportExtra
            SupportBanner(section)
            PointsSection(section.target_title, section.points)
            Spacer(Modifier.size(16.dp))
            Column(
                modifier = Modifier
                    .background(GradientBrushes.creamGradient)
                    .padding(horizontal = 16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                DText(extra?.title ?: "", AppColors.headline, color = ColorPalette.Tones.navy)
                DText(extra?.desc ?: "", AppColors.body, color = ColorPalette.Basics.fog)
                Spacer(Modifier.size(10.dp))
                // Each offer gets its own row followed by a 12 dp gap. A null extra or offers list
                // gives no rows.
                for (offer in extra?.offers ?: emptyList()) {
                    Column {
                        PremiumOfferRow(offer)
                        Spacer(Modifier.size(12.dp))
                    }
                }
            }
            // This tall spacer lets the last offers scroll clear of the bottom panel that overlays
            // the column.
            Spacer(Modifier.size(200.dp))
        }
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
            // Only the top corners are rounded, both for the shadow and for the white background,
            // so the panel looks attached to the screen's bottom edge.
            Column(
                modifier = Modifier
                    .shadow(4.dp, RoundedCornerShape(24.dp, 24.dp, 0.dp, 0.dp))
                    .padding(top = 8.dp)
                    .fillMaxWidth()
                    .background(ColorPalette.Basics.white, RoundedCornerShape(24.dp, 24.dp, 0.dp, 0.dp)),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Elite users see end_text in a fixed 140 dp box instead of the purchase controls.
                if (userContext.user.isElite()) {
                    Box(
                        modifier = Modifier.height(140.dp).fillMaxWidth(),
                        contentAlignment = Alignment.Center
                    ) {
                        DText(supportExtra.end_text, AppColors.body)
                    }
                } else {
                    // A non-elite user with a null extra gets a panel with only its 8 dp top
                    // padding.
                    if (extra != null) {
                        VipPlusBottom(extra, "support") {}
                    }
                }
            }
        }
    }
}

@Composable
fun SupportScreen.ContinueSection() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(GradientBrushes.hueGradient, RoundedCornerShape(24.dp)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.size(40.dp))
        DText(supportExtra.end_title, AppColors.headline)
        Spacer(Modifier.size(8.dp))
        Box(modifier = Modifier.size(100.dp)) {
            RawAnimation(R.raw.namaste)
        }
        Spacer(Modifier.size(8.dp))
        // The amount is shown after a rupee sign and a space, e.g. a value of 101 reads "₹ 101".
        DText("₹ " + amount.value, AppColors.headline)
        Spacer(Modifier.size(8.dp))
        DText(
            supportExtra.end_text,
            AppColors.body,
            modifier = Modifier.padding(32.dp),
            textAlign = TextAlign.Center
        )
        Spacer(Modifier.size(8.dp))
        // The continue button dismisses by setting the dialog type to NONE.
        AdSkipButton(supportExtra.continue_button, onClick = { showDialog(DialogComponentType.NONE) })
        Spacer(Modifier.size(40.dp))
    }
}

/**
 * Returns null instead of throwing. Malformed Base64 raises an exception that the catch turns into
 * null, and bytes that BitmapFactory cannot decode give a null bitmap, which let skips.
 */
fun decodeThumbnail(thumbnail: String): BitmapPainter? {
    return try {
        // Flag 0 is Base64.DEFAULT.
        val decodedBytes = Base64.decode(thumbnail, 0)
        val bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)
        bitmap?.let {
            val image = it.asImageBitmap()
            // Asks the bitmap to get ready for drawing before the painter first draws it.
            image.prepareToDraw()
            BitmapPainter(image)
        }
    } catch (e: Exception) {
        null
    }
}
