/*
 * Builds the profile screen and routes its actions into the shared screen state. Screen creates
 * the page only once the user post yields profilePageExtra. The page then registers a top bar,
 * four legal sheets, a logout dialog, a full-size picture overlay and the main content slot.
 * Actions reach these by key: legal sheets through setDisplayMode, the picture through addOverlay
 * and removeOverlay with profilePictureKey, and other screens through navigate routes.
 */
package app.profile

import androidx.compose.runtime.Composable
import app.bottomsheet.BottomSheetComponent
import app.bottomsheet.BottomSheetComponentType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.bottomsheet.DialogComponent
import app.bottomsheet.DialogComponentType
import app.bottomsheet.SheetSlot
import app.bottomsheet.NavRoute
import app.bottomsheet.OverlayComponent
import app.bottomsheet.ScreenState
import app.bottomsheet.TopBarComponent
import app.bottomsheet.UserContext
import app.bottomsheet.UserScreen
import app.repo.PostRepo
import app.bottomsheet.OverlayComposables.rememberViewModel
import com.dalriza.sanatan.data.ProfilePageExtra

class ProfilePage(
    state: ScreenState,
    userContext: UserContext,
    val profilePageExtra: ProfilePageExtra
) : UserScreen(state, userContext) {

    companion object {
        /**
         * The drawer overlay in getDrawerItems uses this route, and so do openProfilePic and
         * closeProfilePic.
         */
        val profilePictureKey = NavRoute("PROFILE_PICTURE_FULL")

        /** Logout confirmation dialog. */
        val logoutDialogKey = DialogComponentType("LOGOUT_DIALOG")

        @Composable
        fun Screen(userContext: UserContext) {
            val viewModel = rememberViewModel("ProfileScreen")
            val userPost = PostRepo.rememberUserPost(userContext.user, "profile_page")
            val profileExtra = userPost?.profilePageExtra()
            // Nothing is composed while the user post or its profilePageExtra is still null.
            if (profileExtra != null) {
                ProfilePage(viewModel, userContext, profileExtra).Content()
            }
        }
    }

    override fun getOverlayItems(): List<TopBarComponent> = listOf(createTopBar())

    override fun getFooterItems(): List<BottomSheetComponent> = listOf(
        LegalSheets.legalSheet(LegalSheets.privacySheetType, "https://www.app.example/pages/privacy"),
        LegalSheets.legalSheet(LegalSheets.termsSheetType, "https://www.app.example/pages/terms"),
        LegalSheets.legalSheet(LegalSheets.contactUsSheetType, "https://www.app.example/pages/terms#CONTACT US"),
        LegalSheets.legalSheet(LegalSheets.aboutUsSheetType, "https://www.app.example/pages/terms#RETURN AND REFUND POLICY")
    )

    override fun getSideItems(): List<DialogComponent> =
        listOf(DialogComponent(logoutDialogKey) { LogoutDialogContent(this@ProfilePage)(this) })

    override fun getDrawerItems(): List<OverlayComponent> = listOf(
        OverlayComponent(
            route = profilePictureKey,
            content = { AccountSection() }
        )
    )

    override fun getBottomItems(): List<SheetSlot> =
        listOf(SheetSlot { MainComponentContent(this@ProfilePage)() })


    fun editProfile() = navigate("profile/edit") {}

    fun openLegalSheet(type: BottomSheetComponentType) = setDisplayMode(type)

    /** The English-version switch: sends the language with en_ver inverted (ChangeLanguageJob). */
    fun toggleEnVer() {
        // A new scope on the Main dispatcher is created for each call and the page keeps no
        // reference to it, so the job runs independently of this screen.
        CoroutineScope(Dispatchers.Main).launch { ChangeLanguageJob(this@ProfilePage).run() }
    }

    fun openProfilePic() = addOverlay(profilePictureKey)

    fun closeProfilePic() = removeOverlay(profilePictureKey)

    fun openVip() = navigate("vip") {}
}
