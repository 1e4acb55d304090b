package app.home

import android.provider.Settings
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ActivityScenario
import app.repo.UserRepository
import com.dalriza.sanatan.MainActivity
import com.dalriza.sanatan.data.Token
import com.google.firebase.FirebaseApp
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStub

/** The home job: a signed-in user with a language opens the app and sees the served page posts. */
@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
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

    @Test
    fun homeShowsTheAppGridOfTheServedAppPageAndACourseCardOpensTheCourse() {
        val app = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(app)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "robolectric-device")
        runBlocking { UserRepository.createAccount(Token("devotee@example.com", "Devotee"), app, "Devotee", "hi", false) }
        // No sync here: the main screen starts the snapshot sync itself.
        ActivityScenario.launch(MainActivity::class.java).use {
            // The "app_page" post of the seed: title "ऐप्स", apps music "संगीत", rashi "राशिफल", ...
            compose.waitUntil(15_000) { compose.onAllNodesWithText("राशिफल").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("ऐप्स").assertExists()
            // Music stands in the grid and in the title row's app strip (home_page top_apps).
            assertTrue(compose.onAllNodesWithText("संगीत").fetchSemanticsNodes().size >= 2)
            assertEquals("hi", backend.requests("post/snapshot").first().getAsJsonObject("query").get("lang").asString)
            // The courses row, the home's last section (under the gyan page's title "ज्ञान"): a
            // course card opens the course's viewer, gyan/landscape/course_gita. The card lies below
            // the window, where the home's scroll doesn't take it under Robolectric: its click is run.
            compose.waitUntil(15_000) { compose.onAllNodesWithContentDescription("gita_course").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithContentDescription("gita_course").performSemanticsAction(SemanticsActions.OnClick)
            compose.waitUntil(15_000) { compose.onAllNodesWithText("दूसरा अध्याय").fetchSemanticsNodes().isNotEmpty() }
        }
    }
}
