/*
 * Builds the pieces of an animated bottom sheet: a card that slides up from below, a selector that
 * shows the card only while the selected type is one of the given options, a row of tappable
 * option labels, and a titled sheet layout. SelectableOptionRow drives visibility through a
 * MutableTransitionState that a LaunchedEffect updates. It then wraps the crossfaded content in
 * BottomSheetContainer. A one-element FloatArray is shared with the content so the last measured
 * content height survives switches between types. TitledOptionSheet stacks a title, an optional
 * subtitle and spacing above OptionColumn, which lays out DialogOption entries as equal-width
 * cells.
 */
package app.bottomsheet

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import androidx.compose.ui.zIndex
import app.ui.screens.AppColors
import app.ui.screens.DText
import app.database.ColorPalette

/**
 * Declared on AnimatedVisibilityScope so animateEnterExit follows the enclosing
 * AnimatedVisibility. The slide offset is the full height, so the card starts and ends entirely
 * below its slot. The exit also fades out.
 */
@Composable
fun AnimatedVisibilityScope.BottomSheetContainer(
    visible: Boolean,
    content: @Composable () -> Unit
) {
    val interactionSource = remember { MutableInteractionSource() }
    // Consumes clicks so they don't reach the scrim behind the sheet
    val baseModifier = Modifier
        .clickable(interactionSource = interactionSource, indication = null, onClick = {})
        .fillMaxWidth()
        .animateEnterExit(
            enter = slideInVertically { it },
            exit = slideOutVertically { it } + fadeOut()
        )
    // Content-size animation is added only while visible, so size changes during the exit are not
    // animated. Padding comes before background, so the 32dp margin stays outside the white
    // rounded card.
    Box(
        modifier = (if (visible) baseModifier.animateContentSize() else baseModifier)
            .padding(32.dp)
            .background(
                ColorPalette.Basics.snow,
                RoundedCornerShape(24.dp)
            )
    ) {
        content()
    }
}
@Composable
fun SelectableOptionRow(
    selected: State<BottomSheetComponentType>,
    options: LinkedHashMap<BottomSheetComponentType, BottomSheetComponent>
) {
    // This starts as false so that the first composition with a matching type runs the slide-in
    // instead of appearing already shown.
    val visibleState = remember { MutableTransitionState(false) }
    // This is true only when the current selected value is a key of options. Any other type hides
    // the sheet.
    val isSelected = options.keys.contains(selected.value)
    // Keyed on isSelected, so this re-runs only when that value flips, writing the new target to
    // the transition state.
    LaunchedEffect(isSelected) {
        visibleState.targetState = isSelected
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .zIndex(6f)
    ) {
        // The transitions here are None because the visible motion comes from animateEnterExit
        // inside BottomSheetContainer. AnimatedVisibility keeps the content composed until those
        // child animations finish.
        AnimatedVisibility(
            visibleState = visibleState,
            enter = EnterTransition.None,
            exit = ExitTransition.None
        ) {
            // This is remembered inside the AnimatedVisibility content, so the array starts again
            // at 0 each time the sheet re-enters composition. Writes to the array do not trigger
            // recomposition.
            val peekHeightRef = remember { FloatArray(1) }
            BottomSheetContainer(visible = isSelected) {
                SheetContentLambda(selected, options, peekHeightRef)
            }
        }
    }

}
@Composable
fun OptionColumn(options: List<DialogOption>) {
    // This draws a 1dp top divider above the option row.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(ColorPalette.Basics.fog)
    )
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(64.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Each cell has weight 1f, so three options each get a third of the width. With an empty
        // list the body never runs, so options.last() is never called.
        options.forEach { option ->
            val interactionSource = remember { MutableInteractionSource() }

            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .weight(1f)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = { option.onClick() }
                    ),
                contentAlignment = Alignment.Center
            ) {
                DText(
                    text = option.label,
                    conf = AppColors.primary,
                    color = option.color
                )
            }

            // Divider except after the last item
            if (option != options.last()) {
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(1.dp)
                        .background(ColorPalette.Basics.mist)
                )
            }
        }
    }
}
/**
 * The background box fills its parent in orange only when highlighted. The focusable Popup hosts
 * content over a full-size box whose no-op click swallows taps without a ripple.
 */
@Composable
fun HighlightedOption(highlighted: Boolean, option: State<BottomSheetComponentType>, content: @Composable () -> Unit) {
    val interactionSource = remember { MutableInteractionSource() }
    val backgroundColor = if (highlighted) ColorPalette.orange else Color.Transparent
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundColor)
    )
    Popup(properties = PopupProperties(focusable = true)) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickable(interactionSource = interactionSource, indication = null, onClick = {})
        ) {
            content()
        }
    }
}
/**
 * An empty subtitle, the default, skips both the subtitle text and its 16dp gap. A 24dp gap always
 * separates the header from the options.
 */
@Composable
fun TitledOptionSheet(
    title: String,
    subtitle: String = "",
    options: List<DialogOption>
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // Title
        DText(
            text = title,
            conf = AppColors.headline,
            modifier = Modifier.padding(start = 24.dp, top = 24.dp, end = 24.dp),
            color = ColorPalette.Basics.graphite
        )

        // Optional subtitle
        if (subtitle != "") {
            Box(Modifier.height(16.dp))
            DText(
                text = subtitle,
                conf = AppColors.secondary,
                modifier = Modifier.padding(start = 24.dp, end = 24.dp),
                color = ColorPalette.Basics.slate
            )
        }
        Box(Modifier.height(24.dp))

        // Option list with internal dividers
        OptionColumn(options = options)
    }
}
