package app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.database.ColorPalette

/**
 * An input box with an optional label, a placeholder and leading/trailing slots.
 *
 * Uses BasicTextField with TextFieldValue for full cursor/selection management.
 * The field's border switches colour while it is focused.
 * Focus is requested on composition when [autoFocus] is true.
 *
 * @param value `TextFieldValue` holding current text and cursor position.
 * @param modifier Compose `Modifier` applied to the text field.
 * @param label Optional label rendered above the field.
 * @param placeholder Placeholder shown when `value.text` is empty.
 * @param maxLines Maximum visible lines (1 = single-line).
 * @param keyboardType Desired `KeyboardType` for the soft keyboard.
 * @param focusRequester `FocusRequester` attached to the text field.
 * @param leadingContent Composable slot inside the field row (start, before input).
 * @param trailingContent Composable slot inside the field row (end, after input).
 * @param autoFocus When `true`, requests focus when first composed.
 * @param cornerRadius Corner radius of the field's border and background.
 * @param horizontalPadding Horizontal padding applied to the outer container.
 * @param height Minimum height of the field row.
 * @param onValueChange Called when the text or cursor changes.
 */
@Composable
fun DTextInput(
    value: TextFieldValue,
    modifier: Modifier          = Modifier,
    label:             String                          = "",
    placeholder:       String                          = "",
    maxLines:          Int                             = 1,
    keyboardType:      KeyboardType                    = KeyboardType.Text,
    focusRequester:    FocusRequester                  = remember { FocusRequester() },
    leadingContent:  @Composable () -> Unit = {},
    trailingContent: @Composable () -> Unit = {},
    autoFocus: Boolean                         = false,
    cornerRadius: Float                       = 8f,
    horizontalPadding: Float                       = 16f,
    height: Float                       = 56f,
    onValueChange: (TextFieldValue) -> Unit,
) {
    // Tracks focus only to pick the border colour. It starts false and is updated solely by
    // onFocusChanged on the text field.
    var focused        by remember { mutableStateOf(false) }

    // Only this outer padding is applied to the container. The caller's modifier goes to the
    // BasicTextField inside, not to this Column.
    Column(modifier = Modifier.padding(horizontal = horizontalPadding.dp)) {
        if (label.isNotEmpty()) {
            DText(
                text     = label,
                conf = AppColors.labelLarge,
                color  = ColorPalette.textColor
            )
        }
        // The 8dp gap is added even when there is no label, so the field sits 8dp below the top
        // either way.
        Spacer(Modifier.height(8.dp))
        Row(
            modifier              = Modifier
                .fillMaxWidth()
                .heightIn(min = height.dp)
                .border(
                    1.dp,
                    if (focused) ColorPalette.Basics.steel else ColorPalette.Basics.outline,
                    RoundedCornerShape(cornerRadius.dp)
                )
                .background(ColorPalette.Basics.surface, RoundedCornerShape(cornerRadius.dp))
                .padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment     = Alignment.CenterVertically
        ) {
            leadingContent()
            Box {
                // The placeholder is drawn first, so the text field in the same Box sits on top of
                // it. It shows only while the text is empty and vanishes with the first typed
                // character.
                if (value.text.isEmpty() && placeholder.isNotEmpty()) {
                    DText(
                        text     = placeholder,
                        conf = AppColors.body,
                        color  = ColorPalette.Basics.steel
                    )
                }
                // A maxLines of 1 switches the field to singleLine, so it scrolls horizontally
                // instead of wrapping. Any other value allows wrapping up to that many lines.
                BasicTextField(
                    value          = value,
                    onValueChange  = onValueChange,
                    modifier       = modifier
                        .fillMaxWidth()
                        .focusRequester(focusRequester)
                        .onFocusChanged { focused = it.isFocused },
                    textStyle      = TextStyle(
                        color      = ColorPalette.textColor,
                        fontSize   = AppColors.body.fontSize,
                        fontFamily = AppColors.body.fontFamily,
                        lineHeight = AppColors.body.lineHeight
                    ),
                    keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
                    singleLine     = maxLines == 1,
                    maxLines       = maxLines,
                    cursorBrush    = SolidColor(ColorPalette.Accents.cursor)
                )
            }
            trailingContent()
        }
    }

    // The effect runs after the first composition is applied, when the focusRequester modifier is
    // attached. Requesting focus during composition would find no attached node. The effect is
    // keyed on a constant, so it never re-runs. Turning autoFocus on later has no effect until the
    // composable leaves and re-enters composition.
    LaunchedEffect(true) {
        if (autoFocus) {
            focusRequester.requestFocus()
        }
    }
}
