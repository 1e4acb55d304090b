package app.chat

import androidx.compose.ui.test.onAllNodesWithText
import app.BackendTestBase
import org.junit.Before

/**
 * What the group route tests share: the backend stand-in, a fresh sign-in of
 * devotee@example.com (Hindi) before each test, real-time waits and opening a page through the
 * launch intent (as a notification's `page` does). Waits give up after [waitMillis].
 */
abstract class GroupTestBase(waitMillis: Long = 30_000) : BackendTestBase(waitMillis) {
    protected var userId = ""

    @Before
    fun signIn() {
        backend.reset()
        val user = createDevotee()
        userId = user!!._id.toString()
    }

    protected fun waitFor(text: String) = waitUntil("shown: $text") { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }
}
