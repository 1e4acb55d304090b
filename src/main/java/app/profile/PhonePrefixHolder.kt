/*
 * Draws "+91" in the text color followed by an 8 dp gap, with no flag, inside its own Row. It is
 * held as a composable lambda so it can be passed as a slot.
 */
package app.profile

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.screens.DText
import app.ui.screens.DTextStyle
import app.ui.screens.AppColors

object PhonePrefixHolder {
    val PHONE_PREFIX = "+91"

    val PhonePrefixContent: @Composable () -> Unit = {
        Row {
            DText(PHONE_PREFIX, DTextStyle.Default, color = AppColors.Basics.Text)
            Spacer(Modifier.size(8.dp))
        }
    }
}
