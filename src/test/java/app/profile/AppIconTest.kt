package app.profile

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertHasNoClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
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
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStub

/**
 * The app icon route (profile/appIcon), reached from the profile's app icon row: the served
 * `app_icon_page` post over the launcher icons, the active one marked.
 */
@RunWith(RobolectricTestRunner::class)
class AppIconTest {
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

    /** Waits in real time (the Compose clock is virtual under Robolectric) for the app's IO work. */
    private fun waitUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what; the screen shows: " + screenText() }
            compose.waitForIdle()
            Thread.sleep(20)
        }
    }

    private fun screenText(): String =
        compose.onAllNodes(hasText("", substring = true), useUnmergedTree = true).fetchSemanticsNodes()
            .flatMap { it.config.getOrElse(SemanticsProperties.Text) { emptyList() } }.joinToString(" | ") { it.text }

    private fun waitForText(text: String) =
        waitUntil("\"$text\"") { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /** Signs in devotee@example.com (Hindi) with the snapshot's posts in Room. */
    private fun signIn() {
        backend.reset()
        val app = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(app)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "robolectric-device")
        runBlocking { UserRepository.createAccount(Token("devotee@example.com", "Devotee"), app, "Devotee", "hi", false) }
        PostRepository.sync("hi")
        waitUntil("the snapshot") {
            runBlocking(Dispatchers.IO) { PostRepository.postDao.getPostsByIdsSync(listOf("app_icon_page_hi")) }.isNotEmpty()
        }
    }

    @Test
    fun appIconRowShowsTheIconPageWithTheActiveIcon() {
        signIn()
        ActivityScenario.launch<MainActivity>(
            Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("page", "profile")
        ).use {
            waitForText("ऐप आइकन")
            compose.onNodeWithText("ऐप आइकन").performScrollTo().performClick()
            waitForText("ऐप आइकन चुनें")
            compose.onNodeWithText("अपने फ़ोन पर सनातन ऐप का आइकन बदलें").assertExists()
            // The only icon the code names is the active one (the manifest's default alias), so the
            // button that would switch to another stays off and the launcher is left as it is.
            compose.onNodeWithText("आइकन लगाएं").assertHasNoClickAction()
            // The one icon, with the tick over it as the active one.
            compose.onAllNodesWithContentDescription("", useUnmergedTree = true).assertCountEquals(2)
            val pm = RuntimeEnvironment.getApplication().packageManager
            val alias = ComponentName(RuntimeEnvironment.getApplication(), "com.dalriza.sanatan.Sanatan")
            assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, pm.getComponentEnabledSetting(alias))
            assertEquals(alias.className, pm.getActivityInfo(alias, 0).name)
        }
    }
}
