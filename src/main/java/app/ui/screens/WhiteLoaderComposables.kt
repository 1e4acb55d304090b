/*
 * Holds one composable lambda that emits no UI at all.
 */
package app.ui.screens

import androidx.compose.runtime.Composable

object WhiteLoaderComposables {
  val emptyContent: @Composable () -> Unit = {

  }
}
