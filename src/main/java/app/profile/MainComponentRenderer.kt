/*
 * Composable function object used as the basic info sheet slot content; it centres UserInfoSection
 * for the given component in a Column and ignores the BottomSheetScope argument.
 */
package app.profile

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import app.bottomsheet.BottomSheetScope

class MainComponentRenderer(val basicInfoComponent: BasicInfoComponent) : @Composable (BottomSheetScope) -> Unit {
    @Composable
    override fun invoke(p1: BottomSheetScope) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            UserInfoSection(basicInfoComponent)
        }
    }
}
