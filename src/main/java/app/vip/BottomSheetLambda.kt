/*
 * Wraps a bottom-sheet body as a Compose function object that carries the sheet, its label and two
 * flags, and passes them to bottomSheetSwitch when invoked.
 */
package app.vip

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.bottomsheet.BottomSheetScope
import app.bottomsheet.UserScreen

internal class BottomSheetLambda(
    val sheet: UserScreen,
    val label: String,
    val draggable: Boolean,
    val dismissOnTap: Boolean,
) : Function3<BottomSheetScope, Composer, Int, Unit> {
    @Composable
    override fun invoke(
        content: BottomSheetScope,
        composer: Composer,
        i: Int,
    ) {
        // If i masked with 17 equals 16 (for example i = 16) and the composer is skipping, the
        // group is skipped; i = 17 draws the sheet.
        if (i and 17 == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            bottomSheetSwitch(
                sheet,
                label,
                draggable,
                dismissOnTap,
            )
        }
    }
}
