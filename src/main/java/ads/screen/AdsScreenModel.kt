package ads.screen

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import app.bottomsheet.BottomSheetComponent
import app.bottomsheet.BottomSheetComponentType
import app.bottomsheet.OverlayComponent
import app.bottomsheet.OverlayComposables
import app.bottomsheet.ScreenState
import app.bottomsheet.SheetSlot
import app.bottomsheet.TopBarComponent
import app.bottomsheet.UserContext
import app.bottomsheet.UserScreen
import com.dalriza.sanatan.data.Advertiser
import com.dalriza.sanatan.data.SanatanAds

class AdsScreenModel (
    state: ScreenState,
    userContext: UserContext
) : UserScreen(
    state,
    userContext
) {
    /**
     * Compose state, so the screen recomposes when these flags or the draft fields change.
     */
    val showCreate = mutableStateOf( false )
    val showBalance = mutableStateOf( true )

    var postDraft by mutableStateOf<SanatanAds?>( null )
    var adDraft by mutableStateOf<SanatanAds?>( null )
    /** The advertiser's ads, newest first, as AdList shows them. */
    val images = mutableStateOf<List<SanatanAds>>(emptyList())
    var error by mutableStateOf<String?>(null)
    var sending by mutableStateOf(false)
    /** The ad opened from the list (AdFullView); null shows the list. */
    val selectedAdId = mutableStateOf<String?>( null )
    /** Set to load (again) the ads list and the advertiser; both load when the screen starts. */
    val refreshAds = mutableStateOf( true )
    val refreshAdvertiser = mutableStateOf( true )
    /** The advertiser's logo URL, shown and sent by the advertiser form. */
    val logo = mutableStateOf<String?>( null )
    override fun getBottomItems() = listOf(
        SheetSlot {
            AdMainComponent()
        }
    )
    /**
     * Each sheet is keyed by a companion type, so the same type object must be used to open it.
     */
    override fun getFooterItems() = listOf(
        BottomSheetComponent(
            type = createAdSheet,
            content = {
                AdSheetContent( model = this@AdsScreenModel ).Content( this )
            }
        ),
        BottomSheetComponent(
            type = addBalanceSheet,
            content = {
                AddBalance()
            }
        )
    )

    override fun getOverlayItems(): List<TopBarComponent> = listOf(
        TopBarComponent {
            AdTopBar(
                title = "Lotus Promotions",
                onBack = { this@AdsScreenModel.onBack() }
            )
        }
    )

    /**
     * Stays null until set, so getAdvertiser can return null and callers must handle that.
     */
    val advertiser = mutableStateOf<Advertiser?>( null )

    /** Back closes an opened ad first, then leaves the screen. */
    fun onBack() {
        if ( selectedAdId.value != null ) selectedAdId.value = null else goBack()
    }

    /** A new ad needs a balance: with none, the add-balance sheet opens instead. */
    fun createNewAd( me: Advertiser ) {
        setDisplayMode( if ( me.balance > 0.0 ) createAdSheet else addBalanceSheet )
    }
    class AdsScreenFactory() {
        @Composable fun show( userContext: UserContext ) {
            val state = OverlayComposables.rememberViewModel( "AdsScreen" )
            // The model is built once per composition, so a later userContext is not picked up.
            val model = remember { AdsScreenModel( state, userContext ) }
            model.Content()
        }
    }
    fun getAdvertiser() = advertiser.value

    companion object {
        /**
         * Companion values are shared by every instance of the screen.
         */
        val createAdSheet = BottomSheetComponentType( "CREATE_AD_SHEET" )
        val addBalanceSheet = BottomSheetComponentType( "ADD_BALANCE_SHEET" )
        val factory = AdsScreenFactory()
    }
}
