package app.profile

import android.content.ComponentName
import android.content.pm.PackageManager
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertHasNoClickAction
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.repo.UserRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The app icon route (profile/appIcon), reached from the profile's app icon row: the served
 * `app_icon_page` post over the launcher icons, the active one marked; applying another icon is
 * for elite users.
 */
@RunWith(RobolectricTestRunner::class)
class AppIconTest : ProfileTestBase("app_icon_page_hi") {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun aliasState(alias: String) =
        app.packageManager.getComponentEnabledSetting(ComponentName(app, "com.dalriza.sanatan.$alias"))

    /** Opens the icon page from the profile, picks the second icon and applies it. */
    private fun pickTheOtherIconAndApply() {
        waitForText("ऐप आइकन")
        compose.onNodeWithText("ऐप आइकन").performScrollTo().performClick()
        waitForText("ऐप आइकन चुनें")
        compose.onNodeWithText("अपने फ़ोन पर सनातन ऐप का आइकन बदलें").assertExists()
        // Two icons, the tick over the active one (the manifest's default alias); choosing it again
        // can't be applied.
        val images = compose.onAllNodesWithContentDescription("", useUnmergedTree = true)
        images.assertCountEquals(3)
        compose.onNodeWithText("आइकन लगाएं").assertHasNoClickAction()
        images[2].performClick()
        compose.onNodeWithText("आइकन लगाएं").performClick()
    }

    @Test
    fun anEliteUserSwitchesTheLauncherIconAndOthersGetTheEliteSheet() {
        signIn()
        open("profile").use {
            pickTheOtherIconAndApply()
            waitUntil("the elite (VIP+) sheet") { shown("VIP+ खरीदें") }
            assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, aliasState("SanatanDark"))
        }
        // Only the test's own call on the stand-in makes the user elite (with a phone, so that the
        // main screen asks for none).
        backend.setElite("devotee@example.com", System.currentTimeMillis() + 86_400_000L)
        runBlocking { UserRepository.updatePhone("91-9876543210"); UserRepository.refreshUser() }
        open("profile").use {
            pickTheOtherIconAndApply()
            waitUntil("the other alias enabled") { aliasState("SanatanDark") == PackageManager.COMPONENT_ENABLED_STATE_ENABLED }
            assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, aliasState("Sanatan"))
        }
    }
}
