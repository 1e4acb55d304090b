/*
 * Small Compose building blocks for this screen, all drawn with the palette's flat colours.
 * SelectionList keeps the chosen option key in remembered state and draws one TagChip per entry,
 * highlighting the chip whose key matches. PagerIndicator stacks a row of dim boxes under one
 * bright box, and places the bright box from the pager's current page. SecureWindowEffect adds
 * FLAG_SECURE to the window while it is in composition. The SecureFlagReleaser it returns clears
 * the flag again on disposal. The toggle box, the icon label and the switch-style button are
 * display pieces; the button reports clicks, and the caller owns its selected state.
 */
package app.ui.screens

import android.view.WindowManager
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import app.database.ColorPalette.Basics.charcoal
import app.database.ColorPalette.Basics.charcoalLight
import app.database.ColorPalette.Basics.fog
import app.database.ColorPalette.Basics.mint
import app.database.ColorPalette.Basics.mist
import app.database.ColorPalette.Basics.outline
import app.database.ColorPalette.Basics.paper
import app.database.ColorPalette.Basics.sage
import app.database.ColorPalette.Basics.sky
import app.database.ColorPalette.Basics.smoke
import com.dalriza.sanatan.MainActivity

@Composable
internal fun TagChip(
    text: String,
    selected: Boolean
) {
    // Selected chips get a sage fill and border with paper text; unselected chips get a paper
    // fill, a 90% opaque charcoal border and charcoalLight text.
    val bg = if (selected) sage else paper
    val border = if (selected) sage else charcoal.copy(alpha = 0.9f)
    Box(
        modifier = Modifier
            .background(bg)
            .border(1.dp, border)
            .padding(horizontal = 24.dp, vertical = 8.dp)
    ) {
        DText(
            text = text,
            conf = AppColors.labelLarge,
            color = if (selected) paper else charcoalLight
        )
    }
}

@Composable
internal fun SelectionList(
    options: Map<String, String>,
    onSelection: (String) -> Unit
) {
    // Starts as the empty string, so no chip is highlighted until one is tapped, unless a key is
    // itself empty. Because it is remembered without keys, it survives recomposition and is not
    // reset when options change.
    var selectedOption = remember { mutableStateOf("") }
    Row(modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState())) {
        // Entries are shown in the map's own iteration order. The key is what gets stored and
        // reported; the value is only the label.
        for (option in options) {
            Box(
                modifier = Modifier.clickable {
                    // The local highlight is updated first, then the caller is told which key was
                    // chosen.
                    selectedOption.value = option.key
                    onSelection.invoke(option.key)
                }
            ) {
                TagChip(option.value, selectedOption.value == option.key)
            }
            // A spacer follows every chip, including the last, so the scrolled row ends with 8 dp
            // of padding.
            Spacer(modifier = Modifier.size(8.dp))
        }
    }
}

/**
 * Each slot is indicatorSizeDp wide and spacingDp tall, and slots are separated by radiusDp.
 * onPageClick maps the pager's current page to the slot to highlight; by default that is the same
 * index.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PagerIndicator(
    pagerState: PagerState,
    pageCount: Int,
    modifier: Modifier = Modifier,
    onPageClick: (Int) -> Int = { it },

    // Visual Configuration
    activeColor: Color,
    inactiveColor: Color = activeColor.copy(alpha = 0.3f),
    indicatorSizeDp: Float = 8f,
    spacingDp: Float = indicatorSizeDp,
    radiusDp: Float = indicatorSizeDp,
    shape: Shape = RectangleShape
) {
    val density = LocalDensity.current
    // Pixel values are needed because the offset lambda below places the active box with an
    // IntOffset.
    val indicatorSizePx = with(density) { indicatorSizeDp.dp.roundToPx() }
    val radiusPx = with(density) { radiusDp.dp.roundToPx() }

    Box(
        modifier = modifier, // Apply external modifiers here
        contentAlignment = Alignment.CenterStart
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(radiusDp.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            val inactiveModifier = Modifier
                .size(indicatorSizeDp.dp, spacingDp.dp)
                .background(inactiveColor, shape)
            repeat(pageCount) {
                Box(inactiveModifier)
            }
        }

        // This box is the later child of the CenterStart box, so it is drawn over the first slot
        // and then shifted right.
        Box(
            modifier = Modifier
                .offset {
                    // Move the active indicator over the mapped current page
                    val position = onPageClick(pagerState.currentPage)
                        .coerceIn(0, (pageCount - 1).coerceAtLeast(0))
                    // The result is clamped to the last slot, and to 0 when pageCount is 0. For
                    // example, 8 dp size and 8 dp gap at density 2 give 16 + 16 = 32 px per slot,
                    // so slot 3 sits 96 px right.
                    IntOffset(x = (radiusPx + indicatorSizePx) * position, y = 0)
                }
                .size(indicatorSizeDp.dp, spacingDp.dp)
                .then(if (pageCount > 0) Modifier.background(activeColor, shape) else Modifier)
        )
    }
}
/**
 * The frame is a 16 dp paper square with a sky border when true and a mist border otherwise. An 8
 * dp sky square scales in and out with value. It has no click handling.
 */
@Composable fun switchtoggle(value: Boolean){
            Box(
            modifier = Modifier
                .size(16.dp)
                .background(paper)
                .border(1.dp, if (value) sky else mist),
            contentAlignment = Alignment.Center
        ) {
            AnimatedVisibility(visible = value, enter = scaleIn(), exit = scaleOut()) {
                Box(modifier = Modifier.size(8.dp).background(sky))
            }
        }
}

@Composable
fun SecureWindowEffect() {
    val context = LocalContext.current

    // Keyed on a constant, so the flag is added once when the effect enters composition. It throws
    // a ClassCastException unless the local context is MainActivity.
    DisposableEffect(true) {
        (context as MainActivity).window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        // Returning the releaser as the DisposableEffectResult is what clears the flag when this
        // leaves composition.
        SecureFlagReleaser(context)
    }
}

@Composable
internal fun IconLabel(icon: Int, label: String) {
    Box(
        Modifier
            .fillMaxWidth()
            .height(64.dp).border(1.dp, outline).background(smoke),
        contentAlignment = Alignment.Center,
        ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // An icon id of 0 means no image. The 10 dp spacer is still added, so the label shifts
            // the same way either way.
            if (icon != 0) {

                Image(
                    painter = painterResource(icon),
                    contentDescription = "",
                    modifier = Modifier.size(24.dp),
                    contentScale = ContentScale.Fit,
                    colorFilter = ColorFilter.tint(mint)
                )
            }
            Spacer(modifier = Modifier.size(10.dp))
            DText(text =label, conf = AppColors.labelXL)
        }
    }
}
/**
 * The track is 32 by 20 dp: sage when selected and fog otherwise. The 18 dp paper knob sits at the
 * end when selected and at the start otherwise. A click only calls onPage1; the caller must flip
 * selected.
 */
@Composable fun IconButton(selected: Boolean, onPage1: () -> Unit){
    Box(
        modifier = Modifier
            .width(32.dp)
            .height(20.dp)
            .clickable(onClick = onPage1)
            .background(if (selected) sage else fog),
        contentAlignment = if (selected) Alignment.CenterEnd else Alignment.CenterStart
    ) {
        Box(
            modifier = Modifier
                .padding(1.dp)
                .size(18.dp)
                .background(paper)
        )
    }
}
