package app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp
import app.database.ColorPalette
import app.database.GradientBrushes

/**
 * Where a runtime permission request stands: still to check or request, granted, denied, or
 * waiting on a rationale.
 */
enum class PermissionStatus { REQUEST, GRANTED, DENIED, RATIONALE }

/**
 * The icon at the top of a dialog: a drawable and the brush that tints it.
 */
class DialogIconSpec(val icon: Int, val brush: Brush)

/**
 * Dialog icons are tinted with the accent.
 */
val defaultDialogIconStyle: Brush = GradientBrushes.accentGlow

/**
 * Draws the dialog icon 48 dp large; it takes no clicks.
 */
@Composable
fun DialogIcon(spec: DialogIconSpec) {
    IconButton(spec.icon, spec.brush, 48f, defaultIcon)
}

/**
 * The rounded snow-white card a dialog is drawn on, inset 32 dp from the screen edges; when
 * [elevated], it casts a shadow of [elevation] dp.
 */
@Composable
fun OverlaySurface(elevated: Boolean, elevation: Float, content: @Composable () -> Unit) {
    val shape = RoundedCornerShape(24.dp)
    Box(
        Modifier
            .padding(32.dp)
            .shadow(if (elevated) elevation.dp else 0.dp, shape)
            .clip(shape)
            .background(ColorPalette.Basics.snow, shape)
    ) {
        content()
    }
}
