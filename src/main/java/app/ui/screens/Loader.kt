/*
 * Provides three composables that frame loader content. Message draws a tinted pill-shaped label.
 * Container wraps content in a raised white card with a sky border. Box wraps content in a flat
 * pearl panel with a fog border and can hide itself. Container and Box both use 16 dp rounded
 * corners. Each builds its look only from a Modifier chain, so the order of modifiers decides
 * which spacing falls outside the visible frame.
 */
package app.ui.screens

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.database.ColorPalette

/**
 * Fills the pill with backgroundColor at 20% alpha and draws the text in the same color at full
 * alpha, so one color gives a pale background with strong text. The 12 dp by 4 dp padding comes
 * after background, so it sits inside the pill.
 */
@Composable
fun Message(
    text: String,
    backgroundColor: Color,
    textColor: AppColors = AppColors.labelMedium
) {
    Box(
        modifier = Modifier
            .background(
                color = backgroundColor.copy(alpha = 0.2f),
                shape = CircleShape
            )
            .padding(
                horizontal = 12.dp,
                vertical = 4.dp
            )
    ) {
        DText(
            text = text,
            conf = textColor,
            color = backgroundColor
        )
    }
}

/**
 * Padding comes first, so the 8 dp gap lies outside the shadow and border. Clip comes before
 * background, so content stays inside the 16 dp corners.
 */
@Composable
fun Container(
    visible: Boolean = true,
    content: @Composable () -> Unit
) {
    Box(
        modifier = Modifier
            .padding(8.dp)
            .fillMaxWidth()
            .shadow(
                elevation = 8.dp,
                shape = RoundedCornerShape(16.dp)
            )
            .border(
                border = BorderStroke(1.dp, ColorPalette.Basics.sky),
                shape = RoundedCornerShape(16.dp)
            )
            .clip(RoundedCornerShape(16.dp))
            .background(
                color = ColorPalette.Basics.white,
                shape = RoundedCornerShape(16.dp)
            )
    ) { content() }
}

/**
 * Shares its name with the foundation Box. The inner call passes a modifier argument, which only
 * the foundation overload accepts, so this function does not call itself.
 */
@Composable
fun Box(
    visible: Boolean = true,
    padding: Dp = LoaderDefaults.padding,
    content: @Composable () -> Unit
) {
    // Returns before emitting anything, so a hidden box takes no space.
    if (!visible) return
    // The horizontal inset (16 dp by default) and the 8 dp vertical gap come before the border, so
    // they form an outer margin.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = padding,
                vertical = 8.dp
            )
            .border(
                border = BorderStroke(1.dp, ColorPalette.Basics.fog),
                shape = RoundedCornerShape(16.dp)
            )
            .clip(RoundedCornerShape(16.dp))
            .background(
                color = ColorPalette.Basics.pearl,
                shape = RoundedCornerShape(16.dp)
            )
    ) { content() }
}
