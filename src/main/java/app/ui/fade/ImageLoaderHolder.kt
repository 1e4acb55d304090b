/*
 * Holds a composition local for an optional image loader, null by default.
 */
package app.ui.fade

import androidx.compose.runtime.staticCompositionLocalOf

object ImageLoaderHolder {

    val LocalImageLoader = staticCompositionLocalOf(NullValueLambda())
}
