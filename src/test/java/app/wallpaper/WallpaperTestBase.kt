package app.wallpaper

import androidx.compose.ui.test.onAllNodesWithText
import app.BackendTestBase
import org.junit.Before

/** What the wallpaper, god and status tests share: the backend stand-in, real-time waits, the sign-in and opening a page. */
abstract class WallpaperTestBase : BackendTestBase() {
    @Before
    fun resetBackend() = backend.reset()

    protected fun shown(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    protected fun signIn() {
        createDevotee()
    }
}
