/*
 * Holds two composable lambdas that emit no UI at all.
 */
package app.ui.screens

import androidx.compose.runtime.Composable

object LoaderComposables {
    val emptyContent: @Composable () -> Unit = {

    }

    val blankContent: @Composable () -> Unit = {

    }
}
