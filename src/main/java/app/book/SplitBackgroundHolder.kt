/*
 * Exposes SplitBackgroundContent as a background lambda for screens to reference.
 */
package app.book

import androidx.compose.runtime.Composable
import app.bottomsheet.BackgroundScope

object SplitBackgroundHolder {
    val background: @Composable BackgroundScope.() -> Unit = SplitBackgroundContent
}
