/*
 * Provides the parts of a chat input bar: a text field, a send button and a plain icon button. The
 * field is controlled by its caller. It displays data exactly as given and passes each edit both
 * into the shared current state and to onValueChange, so the caller must feed the new text back in
 * as data for typing to appear.
 */
package app.ui.controls

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.database.ColorPalette
import app.ui.screens.AppColors

/**
 * The chat box's text field: shows [data] and reports each edit to [onValueChange], keeping the
 * last edit in [current]; [placeholder] is drawn while [data] is empty.
 */
@Composable
fun ChatTextField(
    data: String,
    onValueChange: (String) -> Any?,
    current: MutableState<String>,
    focusRequester: FocusRequester,
    placeholder: (@Composable () -> Unit)?
) {
    val style = AppColors.body
    // Size, family and line height come from the body style, but the colour comes from the
    // palette. With maxLines 5 the field grows to five lines and then scrolls.
    BasicTextField(
        value = data,
        onValueChange = { current.value = it; onValueChange(it) },
        modifier = Modifier.fillMaxWidth().focusRequester(focusRequester),
        textStyle = TextStyle(
            color = ColorPalette.textColor,
            fontSize = style.fontSize,
            fontFamily = style.fontFamily,
            lineHeight = style.lineHeight
        ),
        cursorBrush = SolidColor(ColorPalette.Accents.cursor),
        maxLines = 5
    )
    // The placeholder is composed next to the field rather than inside it, so the enclosing layout
    // decides where it sits. It disappears as soon as data holds any character.
    if (data.isEmpty()) placeholder?.invoke()
}

/** The chat box's send button. */
@Composable
fun SendIconButton(onClick: () -> Unit) {
    IconButton(onClick = onClick) {
        // The auto-mirrored Send icon flips in right-to-left layouts.
        Icon(Icons.AutoMirrored.Filled.Send, contentDescription = "Send", tint = ColorPalette.Brand.primary)
    }
}

/** An icon button showing the drawable [icon]. */
@Composable
fun IconActionButton(@DrawableRes icon: Int, onClick: () -> Unit) {
    IconButton(onClick = onClick) {
        // With a null contentDescription, accessibility services get no label for this button.
        Icon(painterResource(icon), contentDescription = null, modifier = Modifier.size(24.dp), tint = ColorPalette.Basics.steel)
    }
}
