package ads.screen

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import app.bottomsheet.BottomSheetComponentType
import app.bottomsheet.BottomSheetScope
import com.dalriza.sanatan.data.SanatanAds

class AdSheetContent(
    private val model: AdsScreenModel
) {
    @Composable fun Content( scope: BottomSheetScope ) {
        // Input moves DETAIL, then CTA, then DRAFT. Back steps this order in reverse.
        var inputMode by remember { mutableStateOf( InputMode.DETAIL ) }
        // The ad is seeded from the advertiser only on first composition. A null advertiser gives
        // an empty advertiser id (aid), and later advertiser changes do not reseed it.
        var ads by remember {
            val advertiser = model.getAdvertiser()
            mutableStateOf(
                SanatanAds(
                    aid = advertiser?._id ?: "",
                    logo = advertiser?.logo
                )
            )
        }
        Column(
            modifier = Modifier.fillMaxSize().verticalScroll( rememberScrollState() )
        ) {
            AdSheetHeader(
                onBack = {
                    when ( inputMode ) {
                        // Back at DETAIL closes the sheet.
                        InputMode.DETAIL -> model.setDisplayMode(BottomSheetComponentType.NONE)
                        InputMode.CTA -> inputMode = InputMode.DETAIL
                        InputMode.DRAFT -> inputMode = InputMode.CTA
                    }
                }
            )
            // On the CTA and DRAFT steps system back steps through the modes like the header back
            // button; at DETAIL the default back handling applies.
            BackHandler(
                enabled = inputMode != InputMode.DETAIL,
                onBack = {
                    when ( inputMode ) {
                        InputMode.DETAIL -> model.setDisplayMode(BottomSheetComponentType.NONE)
                        InputMode.CTA -> inputMode = InputMode.DETAIL
                        InputMode.DRAFT -> inputMode = InputMode.CTA
                    }
                }
            )
            when ( inputMode ) {
                // Submitting details stores a copy and advances to CTA.
                InputMode.DETAIL -> AdDetailsInput(
                    add = ads,
                    onValueChange = {
                        ads = it.copy()
                        inputMode = InputMode.CTA
                    }
                )
                InputMode.CTA -> CtaInput(
                    ads = ads,
                    onValueChange = {
                        ads = it
                        inputMode = InputMode.DRAFT
                    }
                )
                InputMode.DRAFT -> AdDraftView(
                    model = model,
                    add = ads,
                    onValueChange = { ads = it }
                )
            }
        }
    }
}
