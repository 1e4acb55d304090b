/*
 * Draws a modal bottom sheet in Compose. ShowBottomSheet watches a MutableState<ComponentType> and
 * shows a full-screen layer whenever its value is not BottomSheetComponentType.NONE. That layer
 * nests AnimatedBottomSheet inside BottomSheetScrim, and both receive the same onHide callback.
 * The back button, a scrim tap and the end of a handle drag all call it, and it writes NONE back
 * into the state. A value that is a key of the states map turns on expanded mode, which adds the
 * tinted tappable scrim, the drag handle and size animation.
 */
package app.bottomsheet

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.ui.screens.AppColors
import app.ui.screens.DText
import app.ui.screens.SearchIcon
import app.ui.screens.SecondaryActionButtonLambda
import app.ui.theme.BottomSheetColors
import app.database.throttledClickable
import java.util.LinkedHashMap

/**
 * Must be called inside an AnimatedVisibility content block, because animateEnterExit needs that
 * scope; the sheet enters from one full sheet height below and exits the same way.
 */
@Composable
fun AnimatedVisibilityScope.AnimatedBottomSheet(
    inStates: Boolean,
    hide: () -> Unit,
    content: @Composable () -> Unit
) {
    val interactionSource = remember { MutableInteractionSource() }
    // The empty click handler keeps taps on the sheet from reaching the scrim behind it
    var modifier = Modifier
        .clickable(interactionSource = interactionSource, indication = null) {}
        .fillMaxWidth()
        .animateEnterExit(
            enter = slideInVertically { it },
            exit = slideOutVertically { it }
        )
    if (inStates) {
        modifier = modifier.animateContentSize()
    }
    // dragOffset adds up raw pixel deltas from the drag, and offset holds the same distance in dp
    // for layout.
    var offset by remember { mutableStateOf(0.dp) }
    var dragOffset by remember { mutableFloatStateOf(0f) }
    // animatedOffset follows offset with an animation, so the reset to 0.dp on release glides back
    // rather than jumping.
    val animatedOffset by animateDpAsState(offset, label = "bottomSheet ")
    val density = LocalDensity.current
    // Dragging the handle down moves the sheet with the finger
    val draggableState = rememberDraggableState { delta ->
        dragOffset = (dragOffset + delta).coerceAtLeast(0f)
        offset = with(density) { dragOffset.toDp() }
    }
    // offset comes before background and clip, so the rounded background moves along with the
    // dragged sheet.
    Box(
        modifier
            .offset(0.dp, animatedOffset)
            .background(
                BottomSheetColors.Palette.background,
                RoundedCornerShape(16.dp, 16.dp, 0.dp, 0.dp)
            )
            .clip(RoundedCornerShape(16.dp, 16.dp, 0.dp, 0.dp))
    ) {
        Column {
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(32.dp),
                contentAlignment = Alignment.TopCenter
            ) {
                // The handle exists only in expanded mode; releasing it after a drag of any length
                // calls hide() and zeroes both offsets.
                if (inStates) {
                    // Padding comes before background and draggable, so the drawn pill and the
                    // drag target are only the inner 48 by 8 dp of this 32 dp tall box.
                    Box(
                        Modifier
                            .height(32.dp)
                            .width(48.dp)
                            .padding(top = 8.dp, bottom = 16.dp)
                            .background(BottomSheetColors.Palette.handle, CircleShape)
                            .draggable(
                                draggableState,
                                Orientation.Vertical,
                                onDragStopped = {
                                    hide()
                                    dragOffset = 0f
                                    offset = 0.dp
                                }
                            )
                    )
                }
            }
            content()
        }
    }
}

@Composable
fun ShowBottomSheet(
    state: MutableState<ComponentType>,
    states: LinkedHashMap<ComponentType, Int>
) {
    var index = remember { 0 }
    // Values that are not keys of states still show the layer, but with no scrim tint, no
    // tap-to-close and no handle.
    val expanded = state.value in states.keys
    // Keyed on state, so the same lambda instance is reused while the same MutableState is passed.
    // Setting BottomSheetComponentType.NONE makes the visibility check below false.
    val onHide: () -> Unit = remember(state) {
        {
            state.value = BottomSheetComponentType.NONE
        }
    }
    Box(
        Modifier
            .fillMaxSize()
            .zIndex(5f)
    ) {
        // This level has no transition of its own; the visible slide comes from animateEnterExit
        // inside AnimatedBottomSheet, which follows this visibility.
        AnimatedVisibility(
            state.value != BottomSheetComponentType.NONE,
            enter = EnterTransition.None,
            exit = ExitTransition.None
        ) {
            // Composed only while the sheet is visible, so it takes back presses only then.
            BackHandler(enabled = true) { onHide() }
            BottomSheetScrim(expanded, onHide) {
                AnimatedBottomSheet(expanded, onHide) {
                    // A state value with no entry in states keeps the previous index.
                    index = states[state.value] ?: index
                }
            }
        }
    }
}

@Composable
fun BottomSheetScrim(
    expanded: Boolean,
    hide: () -> Unit,
    content: @Composable () -> Unit,
) {
    // In collapsed mode the scrim is transparent and gets no click handler.
    val scrimColor = if (expanded) BottomSheetColors.scrim else Color.Transparent
    val interactionSource = remember { MutableInteractionSource() }
    var modifier: Modifier = Modifier
    // Tapping the scrim closes the sheet only while it is expanded
    if (expanded) {
        modifier = modifier.clickable(interactionSource = interactionSource, indication = null) { hide() }
    }
    // systemBarsPadding comes before background, so the tint stops at the system bars;
    // BottomCenter pins the sheet to the bottom edge.
    Box(
        modifier
            .fillMaxSize()
            .systemBarsPadding()
            .background(scrimColor),
        contentAlignment = Alignment.BottomCenter
    ) {
        content()
    }
}

/**
 * An empty label drops both the label and its 16 dp spacer, so the gap above content is 12 dp
 * alone instead of 16 dp plus the label plus 12 dp; bottomPadding then follows the content.
 */
@Composable
fun SectionHeader(
    label: String = "",
    bottomPadding: Dp = 32.dp,
    content: @Composable ColumnScope.() -> Unit
) {
    Column(
        Modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        if (label != "") {
            Spacer(Modifier.size(16.dp))
            DText(
                label,
                AppColors.sectionLabel,
                Modifier.padding(start = 16.dp),
                BottomSheetColors.Palette.headerText
            )
        }
        Spacer(Modifier.size(12.dp))
        content()
        Spacer(Modifier.height(bottomPadding))
    }
}

/**
 * throttledClickable comes before padding(24.dp, 8.dp), so the 24 dp side and 8 dp top and bottom
 * margins are also clickable; the icon both draws in the 32 dp slot and supplies the click action.
 */
@Composable
fun BottomSheetItem(
    text: String,
    icon: SecondaryActionButtonLambda
) {
    Row(
        Modifier
            .fillMaxWidth()
            .throttledClickable { icon.onClick() }
            .padding(24.dp, 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(Modifier.size(32.dp), contentAlignment = Alignment.Center) {
            SearchIcon(icon)
        }
        Spacer(Modifier.size(16.dp))
        DText(
            text,
            AppColors.itemLabel,
            color = BottomSheetColors.Palette.itemText
        )
    }
}
