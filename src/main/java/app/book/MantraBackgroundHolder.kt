/*
 * Exposes MantraBackgroundContent as a background lambda for screens to reference.
 */
package app.book

import androidx.compose.runtime.Composable
import app.bottomsheet.BackgroundScope

object MantraBackgroundHolder {
    val background: @Composable BackgroundScope.() -> Unit = MantraBackgroundContent
}
