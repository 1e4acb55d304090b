/*
 * Composable function object that opens the given profile screen through bottomSheetSwitch under
 * the "god_book" label with tap-to-dismiss off, unless Compose may skip the group.
 */
package app.vip

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.bottomsheet.BottomSheetScope
import app.wallpaper.GodProfileScreen

internal class GodBookBottomSheet(
    val sheetSource: GodProfileScreen,
) : Function3<BottomSheetScope, Composer, Int, Unit> {
    @Composable
    override fun invoke(
        content: BottomSheetScope,
        composer: Composer,
        i: Int,
    ) {
        if (i and 17 == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            bottomSheetSwitch(sheetSource, "god_book", dismissOnTap = false)
        }
    }
}
