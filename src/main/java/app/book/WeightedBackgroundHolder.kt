/*
 * Exposes WeightedBackgroundContent as a background lambda for screens to reference.
 */
package app.book

import androidx.compose.runtime.Composable
import app.bottomsheet.BackgroundScope

object WeightedBackgroundHolder {
    val background: @Composable BackgroundScope.() -> Unit = WeightedBackgroundContent
}
