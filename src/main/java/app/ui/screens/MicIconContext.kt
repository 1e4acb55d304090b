package app.ui.screens

import com.dalriza.sanatan.R
import app.database.ColorPalette.Basics
import app.database.GradientBrushes

/**
 * Represents the context for the microphone icon.
 *
 * @property onClick The action to be taken when the microphone icon is clicked.
 *
 * @constructor Creates a new instance of the [MicIconContext] class.
 */
class MicIconContext(onClick: () -> Unit): SelectableItem(
    R.drawable.mic,
    GradientBrushes.fadedBrush(1f, Basics.black),
    24f,
    onClick)
