/*
 * Draws the detail of the payout a ReferralPayoutSheet holds as selected: its id, amount, a status
 * coloured by its value and an optional description, centred in a padded column.
 */
package app.profile

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.bottomsheet.BottomSheetScope
import app.database.ColorPalette
import app.ui.screens.AppColors
import app.ui.screens.DText

internal class PayoutSheetContent2(private val sheet: ReferralPayoutSheet) {
    @Composable
    operator fun invoke(scope: BottomSheetScope) {
        // Draws nothing while no payout is selected.
        val item = sheet.selectedPayout.value ?: return
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            DText(item._id, AppColors.caption)
            // The amount uses its plain toString, with no currency or number formatting.
            DText(item.amount.toString(), AppColors.headline)
            Spacer(modifier = Modifier.height(48.dp))
            // The match is exact: "SUCCESS" is green, but "success" or any unlisted value falls to
            // steel.
            val color = when (item.status) {
                "SUCCESS" -> ColorPalette.green
                "FAILURE" -> ColorPalette.red
                "PENDING" -> ColorPalette.orange
                else -> ColorPalette.Basics.steel
            }
            DText(item.status, AppColors.title, color = color)
            // A null description skips both its spacer and its text, so the status is followed
            // directly by the 48 dp bottom spacer.
            item.desc?.let {
                Spacer(modifier = Modifier.height(16.dp))
                DText(it, AppColors.body, color = ColorPalette.Basics.graphite)
            }
            Spacer(modifier = Modifier.height(48.dp))
        }
    }
}
