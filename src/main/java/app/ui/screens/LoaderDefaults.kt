/*
 * Holds the 16 dp default horizontal inset used by Box in Loader.kt.
 */
package app.ui.screens

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object LoaderDefaults {
    val padding: Dp = 16.dp
}
