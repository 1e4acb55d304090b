/*
 * Lets the user pick an app icon variant from a grid and apply it. The starting variant is read
 * once from the package manager by finding which launcher alias is enabled. Taps only change a
 * local selection, which is marked with a tick. The apply button is enabled once the selection
 * differs from that start, and it hands the selection to the page's switchIcon.
 */
package app.profile

import android.content.ComponentName
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.database.ColorPalette
import app.database.throttledClickable as clickable
import app.ui.screens.AdSkipButton
import app.ui.screens.AppColors
import app.ui.screens.ButtonStyle
import app.ui.screens.DText
import com.dalriza.sanatan.R

@Composable
fun ProfileContent(basicInfoExtra: AppIconPage) {
    val context = LocalContext.current
    // The launcher alias that is currently enabled decides the active icon
    val initialVariant = remember {
        AppIconVariant.entries.firstOrNull {
            // 1 is PackageManager's COMPONENT_ENABLED_STATE_ENABLED. An alias left in its manifest
            // default state reports 0 and does not match, so if no alias was ever enabled
            // explicitly, the fallback SANATAN is used.
            context.packageManager.getComponentEnabledSetting(
                ComponentName(context, "com.dalriza.sanatan." + it.alias)
            ) == 1
        } ?: AppIconVariant.SANATAN
    }
    // Holds the selection apart from initialVariant, which is remembered once and not re-read, so
    // the button compares against the state at first composition.
    val selectedVariant = remember { mutableStateOf(initialVariant) }

    val data = basicInfoExtra.appIconExtra

    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        DText(text = data.title, conf = AppColors.title)
        Spacer(modifier = Modifier.height(8.dp))
        DText(text = data.text, conf = AppColors.body, color = ColorPalette.Basics.muted)
        Spacer(modifier = Modifier.height(16.dp))

        // Adaptive columns fit as many cells of at least 120dp as the width allows, so 360dp gives
        // three; weight(1f) gives the grid the leftover height so the button below stays on
        // screen.
        LazyVerticalGrid(
            columns = GridCells.Adaptive(120.dp),
            modifier = Modifier.fillMaxWidth().weight(1f)
        ) {
            items(AppIconVariant.entries) { variant ->
                Box(contentAlignment = Alignment.BottomCenter) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(1f)
                            .padding(12.dp)
                            .clickable { selectedVariant.value = variant }
                    ) {
                        Image(
                            painter = painterResource(id = variant.iconRes),
                            contentDescription = "",
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.Fit
                        )
                    }
                    // Tick mark on the chosen icon
                    if (selectedVariant.value == variant) {
                        Box(modifier = Modifier.height(32.dp)) {
                            Image(
                                painter = painterResource(id = R.drawable.ic_tick),
                                contentDescription = "",
                                modifier = Modifier.fillMaxSize(),
                                contentScale = ContentScale.Fit,
                                colorFilter = ColorFilter.tint(ColorPalette.Brand.primary)
                            )
                        }
                    }
                }
            }
        }
        Spacer(modifier = Modifier.height(16.dp))
        AdSkipButton(
            text = data.button,
            enabled = selectedVariant.value != initialVariant,
            style = ButtonStyle.PRIMARY,
            onClick = remember(basicInfoExtra, context) {
                { basicInfoExtra.switchIcon(context, selectedVariant.value) }
            }
        )
        Spacer(modifier = Modifier.height(64.dp))
    }
}
