package app.wallpaper

import android.app.WallpaperManager
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.dalriza.sanatan.MainActivity
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The wallpaper jobs: sections, a god's grid, the wallpaper page (like, set as wallpaper behind premium). */
@RunWith(RobolectricTestRunner::class)
class WallpaperScreenTest : WallpaperTestBase() {
    @Test
    fun wallpaperSectionsLeadToTheGodsGrid() {
        signIn()
        ActivityScenario.launch(MainActivity::class.java).use {
            waitUntil("the app grid") { shown("वॉलपेपर") }
            compose.onAllNodesWithText("वॉलपेपर")[0].performClick()
            // The served wallpaper_page: its sections, the gods (mtype 4111) of the GODS section.
            waitUntil("the gods section") { shown("गणेश जी") }
            compose.onNodeWithText("भगवान").assertExists()
            compose.onNodeWithText("नए वॉलपेपर").assertExists()
            compose.onNodeWithText("गणेश जी").performClick()
            waitUntil("the grid of ganesh") { shown("Ganesh Wallpapers") }
        }
    }

    @Test
    fun wallpaperPageLikeIsSentAndAFreeUserGetsTheVipSheet() {
        signIn()
        openPage("wallpaper/ganesh/wallpaper_1").use {
            waitUntil("the wallpaper page") { shown("वॉलपेपर लगाएं") && shown("likes") }
            compose.onAllNodesWithText("0 likes")[0].performClick()
            waitUntil("the like at the backend") { backend.events().any { it.get("_id").asString == "wallpaper_1" && it.has("likes") } }
            waitUntil("the liked count") { shown("1 likes") }
            // A free user: set as wallpaper opens the VIP sheet and leaves the wallpaper alone.
            compose.onAllNodesWithText("वॉलपेपर लगाएं")[0].performClick()
            waitUntil("the VIP sheet") { shown("वॉलपेपर के लिए VIP बनें") }
            val manager = WallpaperManager.getInstance(RuntimeEnvironment.getApplication())
            assertNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM))
        }
    }


    @Test
    fun livePagerShowsTheEliteWallpaperAndANonEliteUserGetsTheEliteSheet() {
        signIn()
        openPage("wallpaper/live/wallpaper_2").use {
            // The live pager lists the served mtype 4102 posts; its button is the page's "set" text.
            waitUntil("the live wallpaper page") { shown("वॉलपेपर लगाएं") && shown("times set") }
            // Once the wallpaper is downloaded the button shows its tick and still takes the click.
            waitUntil("the downloaded wallpaper") { shown("✓ वॉलपेपर लगाएं") }
            compose.onNodeWithText("✓ वॉलपेपर लगाएं").performClick()
            waitUntil("the elite (VIP+) sheet") { shown("VIP+") }
        }
    }
}
