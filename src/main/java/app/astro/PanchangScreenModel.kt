package app.astro

import app.bottomsheet.BottomSheetComponent
import app.bottomsheet.BottomSheetComponentType
import app.bottomsheet.ScreenState
import app.bottomsheet.SheetSlot
import app.bottomsheet.TopBarComponent
import app.bottomsheet.UserContext
import app.bottomsheet.UserScreen
import app.repo.PostRepository
import app.ui.screens.SecondaryActionButton
import app.ui.screens.ScreenSection
import com.dalriza.sanatan.R
import com.dalriza.sanatan.data.CalendarPageExtra
import com.dalriza.sanatan.data.PanchangExtra
import com.dalriza.sanatan.data.User
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class PanchangScreenModel(state: ScreenState, userContext: UserContext, val panchangExtra: PanchangExtra, val calendarExtra: CalendarPageExtra, val place: String) :
    UserScreen(state, userContext) {
    /**
     * Starts from the saved PANCHANG:PLACE preference. When nothing is stored it falls back to
     * Delhi, written in English or Hindi to match the user's language setting.
     */
    val latState: MutableState<String> = run {
        val defaultValue = if (userContext.user.en_ver) "Delhi" else "दिल्ली"
        mutableStateOf(sharedPreferences.getString("PANCHANG:PLACE", defaultValue) ?: defaultValue)
    }


    override fun getFooterItems(): List<BottomSheetComponent> {
        // The place chooser is registered under the placeSheet type from the companion object.
        val sheetComponent = BottomSheetComponent(name = placeSheet, content = { renderPlaceChooser(this@PanchangScreenModel) })
        val data = listOf(sheetComponent)
        return data
    }

    override fun getBottomItems(): List<SheetSlot> {
        val item = SheetSlot(content = { renderPanchangComponent(this@PanchangScreenModel) })
        val data = listOf(item)
        return data
    }

    override fun getOverlayItems(): List<TopBarComponent> {
        val item = TopBarComponent(content = { ScreenSection(
                title = panchangExtra.title,
                trailingButton = SecondaryActionButton(icon = R.drawable.ic_close) { navigateBack() },
            )
        })
        val data = listOf(item)
        return data
    }

    class PanchangScreenHost {
        @Composable
        fun Content(userContext: UserContext, place: String) {
            val screen = rememberViewModel("PanchangScreen")
            val panchangRepository = PostRepository.shared
            val user: User? = userContext.user
            val panchangExtra = panchangRepository.getPost(user, "panchang_page")?.panchangExtra()
            val calendarExtra = panchangRepository.getPost(user, "calendar_page")?.calendarPageExtra()
            // Nothing is rendered until both the panchang and calendar pages are available. Either
            // one being null leaves this host empty.
            if (panchangExtra != null && calendarExtra != null)
                // Unlike RashiScreenHost, the model is not remembered here. Each recomposition
                // builds a new one and re-reads the saved place.
                PanchangScreenModel(screen, userContext, panchangExtra, calendarExtra, place).Content()
        }
    }

    companion object {
        val host: PanchangScreenHost = PanchangScreenHost()
        val placeSheet: BottomSheetComponentType = BottomSheetComponentType("PLACE_SHEET")
    }
}
