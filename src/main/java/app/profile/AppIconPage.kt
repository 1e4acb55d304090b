/*
 * Shows the app icon screen and switches the launcher icon by toggling activity aliases through
 * the PackageManager. Screen builds the page only once the user post yields its appIconExtra. The
 * page registers a top bar, an elite sheet footer and a bottom slot holding ProfileContent.
 * switchIcon checks elite status first, then enables one alias and disables the rest.
 */
package app.profile

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import androidx.compose.runtime.Composable
import app.bottomsheet.BottomSheetComponent
import app.bottomsheet.SheetSlot
import app.bottomsheet.ScreenState
import app.bottomsheet.TopBarComponent
import app.bottomsheet.UserContext
import app.bottomsheet.UserScreen
import app.bottomsheet.OverlayComposables.rememberViewModel
import app.repo.PostRepo
import app.vip.createVipPlusSheet
import app.vip.eliteBottomSheet
import com.dalriza.sanatan.data.AppIconPageExtra

class AppIconPage(
    state: ScreenState,
    userContext: UserContext,
    val appIconExtra: AppIconPageExtra
) : UserScreen(state, userContext) {

    companion object {
        @Composable
        fun Screen(userContext: UserContext) {
            // Nothing is composed while the user post or its appIconExtra is still null.
            val viewModel = rememberViewModel("AppIconScreen")
            val userPost = PostRepo.rememberUserPost(userContext.user, "app_icon_page")
            val profileExtra = userPost?.appIconExtra()
            if (profileExtra != null) {
                AppIconPage(viewModel, userContext, profileExtra).Content()
            }
        }
    }

    override fun getOverlayItems(): List<TopBarComponent> = listOf(createTopBar())

    /**
     * The footer is the elite sheet for "app_icon", shown to users who are not elite.
     */
    override fun getFooterItems(): List<BottomSheetComponent> = listOf(
        createVipPlusSheet("app_icon")
    )

    override fun getBottomItems(): List<SheetSlot> = listOf(SheetSlot {
        ProfileContent(this@AppIconPage)
    })

    /**
     * The button's action: an elite user gets [icon] as the launcher icon, others the elite sheet.
     */
    fun switchIcon(context: Context, icon: AppIconVariant) {
        // Non-elite users only get the elite sheet, and the package manager is not touched.
        if (!userContext.user.isElite()) {
            setDisplayMode(eliteBottomSheet)
            return
        }
        val pm = context.packageManager
        // The class name is built from the variant's alias, so it must name a component declared
        // in the app, because the package manager rejects unknown components.
        val target = ComponentName(context, "com.dalriza.sanatan.${icon.alias}")

        // Enable the chosen launcher alias and disable all others
        if (pm.getComponentEnabledSetting(target) != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
            pm.setComponentEnabledSetting(
                target,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP
            )
            for (other in AppIconVariant.entries) {
                // Variants are compared by alias string, so any other variant sharing the chosen
                // alias is not disabled.
                if (other.alias != icon.alias) {
                    pm.setComponentEnabledSetting(
                        ComponentName(context, "com.dalriza.sanatan.${other.alias}"),
                        PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                        PackageManager.DONT_KILL_APP
                    )
                }
            }
        }
    }
}
