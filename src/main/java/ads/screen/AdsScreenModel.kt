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
    var showCreate by mutableStateOf( true )
    var showBalance by mutableStateOf( true )

    var postDraft by mutableStateOf<SanatanAds?>( null )
    var adDraft by mutableStateOf<SanatanAds?>( null )
    var images by mutableStateOf<List<Uri>>(emptyList())
    var error by mutableStateOf<String?>(null)
    var sending by mutableStateOf(false)
    override fun getBottomItems() = listOf(
        SheetSlot {
            AdMainComponent(this@AdsScreenModel)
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
                AddBalanceSheet( this@AdsScreenModel )
            }
        )
    )

    override fun getOverlayItems(): List<TopBarComponent> = listOf(
        TopBarComponent {
            AdTopBar(
                title = "Lotus Promotions",
                onBack = { this@AdsScreenModel.goBack() }
            )
        }
    )

    /**
     * The crop overlay is registered under the profile-edit route.
     */
    override fun getDrawerItems() = listOf(
        OverlayComponent(
            route = ProfileEditScreen.route,
            content = { CropOverlay( this@AdsScreenModel ) }
        )
    )
    /**
     * Stays null until set, so getAdvertiser can return null and callers must handle that.
     */
    private val advertiser = mutableStateOf<Advertiser?>( null )
    /**
     * Reading this before onInit has composed throws UninitializedPropertyAccessException.
     */
    lateinit var onImagesPicked: suspend (List<Uri>) -> Unit
    @Composable override fun onInit() {
        val context = LocalContext.current
        // Remember keeps one loader across recompositions, holding the context from the first
        // composition.
        onImagesPicked = remember {
            AdvertiserPicLoader(
                model = this,
                context = context
            )
        }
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
