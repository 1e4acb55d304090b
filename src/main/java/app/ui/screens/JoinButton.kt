package app.ui.screens

import androidx.compose.runtime.Composable

/**
 * The join button of the group pages: [text] on the app's pill button, a spinner in its place
 * while [isLoading] (the join request runs).
 */
@Composable
fun JoinButton(text: String, isLoading: Boolean, onClick: () -> Unit) {
    AdSkipButton(text, isLoading = isLoading, onClick = onClick)
}
