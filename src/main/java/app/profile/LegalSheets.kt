/*
 * Defines four bottom sheet types for the legal and contact pages. It also provides a factory that
 * pairs one of those types with a URL, giving a bottom sheet that shows that page in a web view.
 */
package app.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import app.bottomsheet.BottomSheetComponent
import app.bottomsheet.BottomSheetComponentType
import app.minelia.WebPageView
import app.database.ColorPalette

object LegalSheets {

    val termsSheetType = BottomSheetComponentType("TERMS")
    val privacySheetType = BottomSheetComponentType("PRIVACY")
    val contactUsSheetType = BottomSheetComponentType("CONTACT_US")
    val aboutUsSheetType = BottomSheetComponentType("ABOUT_US")

    fun legalSheet(
        type: BottomSheetComponentType,
        url: String
    ) = BottomSheetComponent(type) {
        // The box fills the width but only 80% of the allowed height, on a white background, so
        // the sheet never covers the whole screen.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(0.8f)
                .background(ColorPalette.Basics.white)
        ) {

            Column {
                WebPageView(url)
            }
        }
    }
}
