/*
 * Holds a ready-made background lambda for bottom-sheet screens; it forwards its BackgroundScope
 * receiver to BackgroundComposable, which draws one Box that fills the available space in the
 * cream palette colour.
 */
package app.vip

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.bottomsheet.BackgroundScope
import app.database.ColorPalette

object VipComposables {
    val backgroundContent: @Composable BackgroundScope.() -> Unit = { BackgroundComposable(this) }

    object BackgroundComposable {
        @Composable
        operator fun invoke(
            scope: BackgroundScope,
        ) {
            Box(
                Modifier
                    .fillMaxSize()
                    .background(ColorPalette.cream),
            )
        }
    }
}
