/*
 * Provides a reusable composable lambda that draws an 8 dp filled circle in the cobalt tone. Its
 * AnimatedVisibilityScope receiver means it can only be called as animated-visibility content.
 */
package app.ui.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.database.ColorPalette

object AnimatedVisibilityComposables {
  /**
   * Stored as a val, so every reader shares one lambda instance. It ignores its scope receiver.
   */
  val dotContent: @Composable AnimatedVisibilityScope.() -> Unit = {
    Box(
        modifier = Modifier
            .size(8.dp)
            .background(
                color = ColorPalette.Tones.cobalt,
                shape = CircleShape
            )
    )
  }
}
