package app.vip

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import app.bottomsheet.BackgroundScope
import app.ui.screens.AppColors

object VipComposables {
    /**
     * This is built once with the object and captures nothing, so every screen using it shares one
     * instance.
     */
    val backgroundContent = composableLambdaInstance(1932502119, false, BackgroundComposable)

    object BackgroundComposable : Function3<BackgroundScope, Composer, Int, Unit> {
        @Composable
        override fun invoke(
            scope: BackgroundScope,
            composer: Composer,
            i: Int,
        ) {
            // The body is skipped only when i masked with 17 equals 16 and the composer can skip,
            // as with i = 16.
            if (i and 17 == 16 && composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
            // Fills the whole background scope with the cream base color.
            Box(
                Modifier
                    .fillMaxSize()
                    .background(AppColors.Base.cream),
            )
        }
    }
}
