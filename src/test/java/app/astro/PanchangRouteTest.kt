/*
 * Opens the panchang screen for one day through the page extra. It checks both what the screen
 * shows and what it asked the backend. Each assertion reads the query id of the last
 * backend.requests("utils/panchang") entry only after a matching time is on screen, so that
 * request is the one the screen rendered. Choosing another place stores its name under
 * PANCHANG:PLACE and sends a new request.
 */
package app.astro

import android.content.Intent
import android.provider.Settings
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import app.repo.PostRepository
import app.repo.UserRepository
import com.dalriza.sanatan.MainActivity
import com.dalriza.sanatan.data.Token
import com.google.firebase.FirebaseApp
import kotlinx.coroutines.Dispatchers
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
import prefs.AppPrefs
import stubs.backend.BackendStub

/** The panchang route of a day, opened by a notification page: the day's panchang and the place chooser. */
class PanchangRouteTest : DiscoveryRouteTestBase() {
    @Test
    fun panchangShowsTheDayAndThePlaceChooserReloadsIt() {
        signIn()
        open("panchang/2025-03-14").use {
            waitUntil("the panchang") { shown("06:32") }
            compose.onNodeWithText("आज का पंचांग").assertExists()
            compose.onNodeWithText("पूर्णिमा").assertExists()
            // The id's part after the colon goes from 0 on the first load to 1 once the other
            // place is chosen, as the later assertion checks.
            assertEquals("2025-03-14:0", backend.requests("utils/panchang").last().getAsJsonObject("query").get("id").asString)
            compose.onNodeWithText("दिल्ली").performClick()
            waitUntil("the place chooser") { shown("वाराणसी") }
            compose.onNodeWithText("वाराणसी").performClick()
            // Waiting for a different time, rather than for the place name, means the reloaded
            // data has reached the screen and not just the chooser's selection.
            waitUntil("the panchang of the new place") { shown("06:08") }
            assertEquals("वाराणसी", AppPrefs.sharedPreferences.getString("PANCHANG:PLACE", null))
            assertEquals("2025-03-14:1", backend.requests("utils/panchang").last().getAsJsonObject("query").get("id").asString)
        }
    }
}
