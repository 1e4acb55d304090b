package app.wallpaper

import android.app.WallpaperManager
import android.content.Intent
import android.provider.Settings
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import app.repo.UserRepository
import com.dalriza.sanatan.MainActivity
import com.dalriza.sanatan.data.Token
import com.google.firebase.FirebaseApp
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.BeforeClass
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performTextInput
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub

/** Set as wallpaper on the wallpaper page: a premium user (made so by the backend stand-in) sets it through WallpaperManager. Own class: a fresh JVM, so the page downloads its file in this run. */
@RunWith(RobolectricTestRunner::class)
class WallpaperSetTest {
    companion object {
        lateinit var backend: BackendStub

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            backend = BackendStub().start()
            System.setProperty("sanatan.api.url", backend.url())
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() = backend.stop()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun resetBackend() = backend.reset()

    /** Waits in real time (the Compose clock is virtual under Robolectric) for the app's IO work. */
    private fun waitUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) {
                "timed out waiting for $what; shown: " + compose.onAllNodes(androidx.compose.ui.test.hasText("", substring = true), useUnmergedTree = true)
                    .fetchSemanticsNodes().flatMap { it.config.getOrElse(androidx.compose.ui.semantics.SemanticsProperties.Text) { emptyList() } }.joinToString(" | ")
            }
            compose.waitForIdle()
            Thread.sleep(20)
        }
    }

    private fun shown(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    private fun signIn() {
        val app = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(app)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "robolectric-device")
        runBlocking { UserRepository.createAccount(Token("devotee@example.com", "Devotee"), app, "Devotee", "hi", false) }
    }

    private fun openPage(route: String) = ActivityScenario.launch<MainActivity>(
        Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("page", route))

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
