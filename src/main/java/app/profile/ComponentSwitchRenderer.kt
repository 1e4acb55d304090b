/*
 * Composable function object that draws according to componentType: 0 draws a VipCard for a
 * ProfilePage, and any other value draws the god temple sheet switch for a GodProfileScreen, so
 * the screen passed in must match the type.
 */
package app.profile

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import app.bottomsheet.UserScreen
import app.vip.VipCard
import app.vip.bottomSheetSwitch
import app.wallpaper.GodProfileScreen

class ComponentSwitchRenderer(val basicInfoComponent: UserScreen, val componentType: Int) : @Composable (Any) -> Unit {
    @Composable
    override fun invoke(p1: Any) {
        when (componentType) {
            0 -> {
                // For type 0 the argument must be a BoxWithConstraintsScope; the height keeps a
                // 150:267 ratio to the width, so a width of 267dp gives 150dp.
                VipCard(
                    basicInfoComponent = basicInfoComponent as ProfilePage,
                    height = (p1 as BoxWithConstraintsScope).maxWidth * 150f / 267f
                )
            }

            else -> {
                bottomSheetSwitch(
                    screen = basicInfoComponent as GodProfileScreen,
                    title = "god_temple",
                    preview = false
                )
            }
        }
    }
}
