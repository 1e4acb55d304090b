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

/** The rashi route from the home grid: the signs, the VIP sheet for a free user, the reading for a premium one. */
class RashiRouteTest : DiscoveryRouteTestBase() {
    @Test
    fun rashiTileShowsTheSignsAndTheReadingIsForPremiumUsers() {
        signIn()
        ActivityScenario.launch(MainActivity::class.java).use {
            waitUntil("the home grid") { shown("राशिफल") }
            compose.onNodeWithText("राशिफल").performClick()
            waitUntil("the rashi page") { shown("आज का राशिफल") }
            compose.onNodeWithText("वृषभ").assertExists()
            // A free user choosing a sign gets the VIP sheet, not the reading.
            compose.onNodeWithText("मेष").performClick()
            waitUntil("the VIP sheet") { shown("VIP सदस्य बनें") && shown("or") }
            assertTrue(!shown("आज नए काम की शुरुआत शुभ रहेगी।"))
            closeScreen(it)
        }
        // Only the test's own call on the stand-in makes the user premium.
        backend.setPremium("devotee@example.com", System.currentTimeMillis() + 3_600_000)
        runBlocking { UserRepository.refreshUser() }
        try {
            open("rashi").use {
                // A premium user without a phone is asked for it first.
                waitUntil("the phone overlay") { shown("मोबाइल नंबर") }
                compose.onNode(hasSetTextAction()).performTextInput("9876543210")
                compose.onNodeWithText("सहेजें").performClick()
                waitUntil("the rashi page") { shown("मेष") && !shown("मोबाइल नंबर") }
                compose.onNodeWithText("मेष").performClick()
                waitUntil("the reading") { shown("आज नए काम की शुरुआत शुभ रहेगी।") }
                compose.onNodeWithText("मेष राशिफल").assertExists()
            }
        } finally {
            backend.setPremium("devotee@example.com", 0)
            runBlocking { UserRepository.refreshUser() }
        }
    }
}
