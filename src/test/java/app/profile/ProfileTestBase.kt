package app.profile

import androidx.compose.ui.test.onAllNodesWithText
import app.BackendTestBase
import app.repo.PostRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

/**
 * What the profile route tests share: the backend stand-in, real-time waits of [waitMillis], a
 * sign-in that waits for the synced [snapshotPost], and opening a page through the launch intent.
 */
abstract class ProfileTestBase(private val snapshotPost: String, waitMillis: Long = 30_000) : BackendTestBase(waitMillis) {
    protected fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    protected fun waitForText(text: String) = waitUntil("\"$text\"") { shown(text) }

    /** Signs in devotee@example.com (Hindi) with the snapshot's posts in Room. */
    protected fun signIn() {
        backend.reset()
        createDevotee()
        PostRepository.sync("hi")
        waitUntil("the snapshot") {
            runBlocking(Dispatchers.IO) { PostRepository.postDao.getPostsByIdsSync(listOf(snapshotPost)) }.isNotEmpty()
        }
    }
}
