package app.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.database.throttledClickable

/**
 * The button presets are the [ButtonConf] ones; screens name them ButtonStyle.
 */
typealias ButtonStyle = ButtonConf

/**
 * An icon button with the default black brush.
 */
typealias IconButtonContext = SecondaryActionButton

/**
 * The icon of a sheet item: a drawable with its click action.
 */
typealias SecondaryActionButtonLambda = SecondaryActionButton

/**
 * The text styles the screens name DTextStyle.
 */
object DTextStyle {
    val TITLE = AppColors.title
    val BODY = AppColors.body
}

/**
 * The app's pill button, painted with the brushes of [style]. While [isLoading] it shows a spinner
 * in place of the text; a disabled or loading button takes no clicks, and a disabled one is drawn
 * faded. [icon] (a drawable id, 0 for none) is drawn before the text; a completed button shows a
 * tick there and still takes clicks.
 */
@Composable
fun AdSkipButton(
    text: String,
    modifier: Modifier = Modifier,
    style: ButtonConf = ButtonConf.PRIMARY,
    enabled: Boolean = true,
    isLoading: Boolean = false,
    icon: Int = 0,
    isCompleted: Boolean = false,
    onClick: () -> Unit
) {
    val shape = RoundedCornerShape(50)
    var boxModifier = modifier
        .alpha(if (enabled) 1f else 0.4f)
        .clip(shape)
        .background(style.backGroundBrush, shape)
        .border(1.dp, style.borderBrush, shape)
    if (enabled && !isLoading) {
        boxModifier = boxModifier.throttledClickable(onClick)
    }
    Box(
        boxModifier.padding(horizontal = style.horizontalPadding, vertical = 12.dp),
        contentAlignment = Alignment.Center
    ) {
        if (isLoading) {
            animatedSpinner(20f)
        } else {
            Row(verticalAlignment = Alignment.CenterVertically) {
                if (icon != 0) {
                    Image(painterResource(icon), text, Modifier.size(20.dp))
                    Spacer(Modifier.size(8.dp))
                }
                val conf = AppColors.labelXL
                BasicText(
                    if (isCompleted) "✓ $text" else text,
                    style = TextStyle(
                        brush = style.textBrush,
                        fontSize = conf.fontSize,
                        fontFamily = conf.fontFamily,
                        letterSpacing = conf.letterSpacing,
                        lineHeight = conf.lineHeight
                    ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
    }
}

/**
 * The same button, with its style named type.
 */
@Composable
fun DButton(
    text: String,
    enabled: Boolean = true,
    type: ButtonConf = ButtonConf.PRIMARY,
    onClick: () -> Unit
) {
    AdSkipButton(text, style = type, enabled = enabled, onClick = onClick)
}
