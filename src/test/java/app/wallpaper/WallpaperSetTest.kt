package app.wallpaper

import android.app.WallpaperManager
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.repo.UserRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performTextInput
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Set as wallpaper on the wallpaper page: a premium user (made so by the backend stand-in) sets it through WallpaperManager. Own class: a fresh JVM, so the page downloads its file in this run. */
@RunWith(RobolectricTestRunner::class)
class WallpaperSetTest : WallpaperTestBase() {
    @Test
    fun premiumUserSetsTheWallpaper() {
        signIn()
        backend.setPremium("devotee@example.com", System.currentTimeMillis() + 86_400_000L)
        openPage("wallpaper/ganesh/wallpaper_1").use {
            waitUntil("the wallpaper page") { shown("वॉलपेपर लगाएं") }
            // A premium user without a phone is first asked for it (the main screen's overlay).
            waitUntil("the phone overlay") { shown("मोबाइल नंबर") }
            compose.onNode(hasSetTextAction()).performTextInput("9876543210")
            compose.onNodeWithText("सहेजें").performClick()
            waitUntil("the overlay closed") { !shown("मोबाइल नंबर") }
            val manager = WallpaperManager.getInstance(RuntimeEnvironment.getApplication())
            waitUntil("the premium user") { UserRepository.getCurrentUser()?.isPremium() == true }
            waitUntil("the downloaded file") { java.io.File(RuntimeEnvironment.getApplication().filesDir, "wallpaper_1.png").exists() }
            compose.onAllNodesWithText("वॉलपेपर लगाएं")[0].performClick()
            waitUntil("the wallpaper set") { shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM) != null }
            assertNotNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM))
            waitUntil("the message") { shown("वॉलपेपर लग गया") }
            waitUntil("the set event at the backend") { backend.events().any { it.get("_id").asString == "wallpaper_1" && it.has("extras") } }
            assertEquals(1, backend.events().count { it.get("_id").asString == "wallpaper_1" && it.has("extras") })
        }
    }
}
