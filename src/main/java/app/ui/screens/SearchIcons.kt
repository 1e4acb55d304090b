package app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.Image
import app.database.throttledClickable

/**
 * Default click action; an [IconButton] given it is not clickable.
 */
val defaultIcon = NoOpAction()

/**
 * Composable function to represent a search screen icon.
 *
 * This function displays a search screen icon with the specified size and click action.
 *
 * @param iconContext The context for the icon.
 */
@Composable
fun SearchIcon(iconContext: SelectableItem) {
    // Fields are passed by position: index as the drawable, textStyle as the brush, size as the
    // icon size.
    IconButton(
        iconContext.index,
        iconContext.textStyle,
        iconContext.size,
        iconContext.onClick
    )
}

/**
 * Composable function to represent an icon button.
 *
 * @param index The drawable resource of the icon.
 * @param brush The brush for rendering the icon.
 * @param horizontalPadding The size of the icon.
 * @param onClick The action to be taken when the icon is clicked.
 */
@Composable
fun IconButton(
    index: Int,
    brush: Brush,
    horizontalPadding: Float,
    onClick: () -> Unit,
) {
    // Given defaultIcon, the box is only icon-sized and takes no clicks; otherwise it is 24 dp
    // larger, so a 24f icon gets a 48 dp clickable box with the icon centred.
    val padding = remember(onClick, horizontalPadding) {
        if (onClick == defaultIcon) {
            Modifier.size(horizontalPadding.dp)
        } else {
            Modifier.size((24 + horizontalPadding).dp).throttledClickable {
                onClick()
            }
        }
    }

    Box(modifier = padding, contentAlignment = Alignment.Center) {
        // The 0.99 alpha puts the icon in its own layer, so SrcAtop blends against the icon alone
        // and not what lies behind it.
        Image(
            painterResource(index),
            "icon",
            Modifier.size(horizontalPadding.dp)
                .graphicsLayer(alpha = 0.99f)
                .drawWithCache {
                    // Tints the icon with the brush
                    onDrawWithContent {
                        // The icon must be drawn first; SrcAtop then keeps the brush only where
                        // the icon is opaque.
                        drawContent()
                        drawRect(brush, blendMode = BlendMode.SrcAtop)
                    }
                }
        )
    }
}

/**
 * Composable function showing an icon above its title, clickable when [onClick] is given.
 */
@Composable
fun IconTitleRow(painter: Painter, title: String, onClick: (() -> Unit)?) {
    var modifier: Modifier = Modifier

    // Without onClick the column takes no clicks.
    if (onClick != null) {
        modifier = modifier.throttledClickable {
            onClick()
        }
    }

    // The width is fixed at 72 dp whatever the title's length.
    Column(
        modifier = modifier.width(72.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter,
            title,
            Modifier.size(40.dp))

        DText(title, AppColors.label)
    }
}
