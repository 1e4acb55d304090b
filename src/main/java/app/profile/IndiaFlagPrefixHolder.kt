/*
 * Draws a phone-number prefix from the India flag and "+91" in body style and the palette's smoke
 * color, with an 8 dp gap after each. It is held as a composable lambda so it can be passed as a
 * slot.
 */
package app.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.screens.DText
import app.ui.screens.DTextStyle
import app.ui.screens.AppColors
import app.database.ColorPalette
import com.dalriza.sanatan.R

object IndiaFlagPrefixHolder {
    val INDIA_PREFIX = "+91"

    /**
     * The children go straight into the caller's layout, with no wrapping Row.
     */
    val IndiaFlagPrefixContent: @Composable () -> Unit = {
        Image(painterResource(R.drawable.india), "India")
        Spacer(Modifier.size(8.dp))
        DText(INDIA_PREFIX, DTextStyle.BODY, color = ColorPalette.Basics.smoke)
        Spacer(Modifier.size(8.dp))
    }
}
