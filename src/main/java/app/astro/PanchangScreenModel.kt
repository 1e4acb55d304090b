/*
 * Drives the panchang screen: a bottom slot shows the panchang, a footer sheet lets the user pick
 * a place, and an overlay bar shows the page title with a close button. The chosen place lives in
 * latState, seeded from shared preferences under PANCHANG:PLACE. requestPlaceChange opens the
 * sheet keyed by placeSheet, and savePlace persists the choice, updates the state and sets the
 * display mode back to NONE. PanchangScreenHost fetches the panchang and calendar page posts for
 * the user and builds the model only once both extras are present.
 */
package app.astro

import app.bottomsheet.BottomSheetComponent
import app.bottomsheet.BottomSheetComponentType
import app.bottomsheet.ScreenState
import app.bottomsheet.SheetSlot
import app.bottomsheet.TopBarComponent
import app.bottomsheet.UserContext
import app.bottomsheet.UserScreen
import app.repo.PostRepository
import app.bottomsheet.OverlayComposables
import app.bottomsheet.ScreenSection
import app.ui.screens.SecondaryActionButton
import com.dalriza.sanatan.data.BaseExtras
import com.dalriza.sanatan.data.Post
import prefs.AppPrefs.sharedPreferences
import com.dalriza.sanatan.R
import com.dalriza.sanatan.data.CalendarPageExtra
import com.dalriza.sanatan.data.PanchangExtra
import com.dalriza.sanatan.data.User
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class PanchangScreenModel(state: ScreenState, userContext: UserContext, val panchangExtra: PanchangExtra, val calendarExtra: CalendarPageExtra, val place: String) :
    UserScreen(state, userContext) {
    val latState: MutableState<String> = run {
        // The default follows the user's language flag: the English version gets "Delhi",
        // otherwise the Devanagari name.
        val defaultValue = if (userContext.user.en_ver) "Delhi" else "दिल्ली"
        // The elvis covers a null stored value, so the state never holds null.
        mutableStateOf(sharedPreferences.getString("PANCHANG:PLACE", defaultValue) ?: defaultValue)
    }


    /** Opens the place chooser. */
    fun requestPlaceChange() {
        setDisplayMode(placeSheet)
    }

    /** Saves the chosen place (PANCHANG:PLACE), closes the chooser; the panchang reloads for it. */
    fun savePlace(place: String) {
        // apply writes to disk asynchronously but updates the in-memory preferences at once, so a
        // later refresh already reads the new place.
        sharedPreferences.edit().putString("PANCHANG:PLACE", place).apply()
        latState.value = place
        setDisplayMode(BottomSheetComponentType.NONE)
    }

    /** Reads the saved place again. */
    fun refresh() {
        // When nothing is saved, this falls back to the current value, so refresh never clears the
        // place.
        latState.value = sharedPreferences.getString("PANCHANG:PLACE", latState.value) ?: latState.value
    }

    override fun getFooterItems(): List<BottomSheetComponent> {
        // The sheet is keyed by placeSheet, the same type requestPlaceChange passes to
        // setDisplayMode.
        val sheetComponent = BottomSheetComponent(type = placeSheet, content = { renderPlaceChooser() })
        val data = listOf(sheetComponent)
        return data
    }

    override fun getBottomItems(): List<SheetSlot> {
        val item = SheetSlot(content = { PanchangComponent() })
        val data = listOf(item)
        return data
    }

    override fun getOverlayItems(): List<TopBarComponent> {
        val item = TopBarComponent(content = { ScreenSection(
                title = panchangExtra.title,
                icon = SecondaryActionButton(R.drawable.ic_close) { goBack() },
            )
        })
        val data = listOf(item)
        return data
    }

    class PanchangScreenHost {
        @Composable
        fun Content(userContext: UserContext, place: String) {
            val screen = OverlayComposables.rememberViewModel("PanchangScreen")
            val panchangRepository = PostRepository.shared
            val user: User? = userContext.user
            val panchangExtra = panchangRepository.rememberUserPost(user, "panchang_page")?.panchangExtra()
            val calendarExtra = panchangRepository.rememberUserPost(user, "calendar_page")?.calendarPageExtra()
            // If either post or its extra is missing, nothing is drawn.
            if (panchangExtra != null && calendarExtra != null)
                PanchangScreenModel(screen, userContext, panchangExtra, calendarExtra, place).Content()
        }
    }

    companion object {
        val host: PanchangScreenHost = PanchangScreenHost()
        val placeSheet: BottomSheetComponentType = BottomSheetComponentType("PLACE_SHEET")
    }
}

/** The panchang page post's extra. */
fun Post.panchangExtra(): PanchangExtra? = BaseExtras.from(_extra())
