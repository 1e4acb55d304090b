/*
 * Top-level composable lambdas, each created once and reused wherever it is passed as content.
 */
package ads.screen

import androidx.compose.runtime.Composable
import app.profile.EditButton
import app.ui.screens.IconLabel

val adEditButton: @Composable () -> Unit = {
    EditButton(null)
}

/**
 * Label text is hard-coded English.
 */
val addImageLabel: @Composable () -> Unit = {
    IconLabel(2131231095, "Add Image")
}

val addVideoLabel: @Composable () -> Unit = {
    IconLabel(2131231208, "Add Video")
}
