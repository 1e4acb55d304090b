package app.camera.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.database.ColorPalette

/** The self-timer's ring, full at [progress] 1. */
@Composable
fun CountdownProgress(progress: Float) {
    CircularProgressIndicator(
        progress = { progress },
        modifier = Modifier.fillMaxSize(),
        color = ColorPalette.Basics.white,
        trackColor = Color.Transparent,
    )
}

/** The ring round the record button, full after one minute ([progress] 1). */
@Composable
fun RecordingProgress(progress: Float) {
    CircularProgressIndicator(
        progress = { progress },
        modifier = Modifier.size(64.dp),
        color = ColorPalette.Brand.primary,
        trackColor = ColorPalette.Basics.white,
    )
}
