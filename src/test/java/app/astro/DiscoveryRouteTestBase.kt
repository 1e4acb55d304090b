package app.astro

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ActivityScenario
import app.BackendTestBase
import app.repo.PostRepository
import com.dalriza.sanatan.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Base of the discovery and astrology route tests (one class per route, so each runs in its own
 * JVM): the backend stand-in, a signed-in free user, real-time waits.
 */
@RunWith(RobolectricTestRunner::class)
abstract class DiscoveryRouteTestBase : BackendTestBase(15_000) {
    companion object {
        @JvmStatic
        @BeforeClass
        fun logToStdout() {
            org.robolectric.shadows.ShadowLog.stream = System.out
        }
    }

    protected fun texts() = compose.onAllNodes(hasText("", substring = true), useUnmergedTree = true).fetchSemanticsNodes()
        .flatMap { it.config.getOrElse(SemanticsProperties.Text) { emptyList() } }.map { it.text }.filter { it.isNotBlank() }

    protected fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /** A signed-in free user with the posts of the snapshot in Room. */
    protected fun signIn() {
        createDevotee()
        PostRepository.sync("hi")
        waitUntil("the snapshot") {
            runBlocking(Dispatchers.IO) { PostRepository.postDao.getPostsByIdsSync(listOf("event_ramnavami_2025")) }.isNotEmpty()
        }
    }

    /** Back out of the screen (and its open sheet) to home before the activity closes. */
    protected fun closeScreen(scenario: ActivityScenario<MainActivity>) {
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        compose.waitForIdle()
    }
}
