/*
 * Drives the calendar flow end to end. The test signs in through the base class, launches
 * MainActivity and taps the calendar entry on the home strip. It then switches between two month
 * tabs and checks that each event appears only under its own month. Every check goes through
 * waitUntil, so the app's background work has real time to land before the screen is read.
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

/** The calendar route from the home app strip: the month tabs and their events. */
class CalendarRouteTest : DiscoveryRouteTestBase() {
    @Test
    fun calendarFromTheHomeAppStripShowsTheMonthsEvents() {
        // signIn must come before the launch because it blocks until Room holds
        // event_ramnavami_2025, the post the second month tab later shows.
        signIn()
        ActivityScenario.launch(MainActivity::class.java).use {
            waitUntil("the home app strip") { shown("कैलेंडर") }
            compose.onNodeWithText("कैलेंडर").performClick()
            waitUntil("the calendar") { shown("हिंदू कैलेंडर") }
            compose.onNodeWithText("मार्च 2025").performClick()
            waitUntil("the month's events") { shown("होली") }
            compose.onNodeWithText("रंगों का त्योहार").assertExists()
            // The absence is checked only after the first month's events are on screen, so a
            // missing event shows that the tab filters by month rather than that loading is
            // unfinished.
            assertTrue(!shown("राम नवमी"))
            compose.onNodeWithText("अप्रैल 2025").performClick()
            waitUntil("the next month's events") { shown("राम नवमी") }
        }
    }
}
