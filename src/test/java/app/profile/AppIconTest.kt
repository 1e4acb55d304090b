package app.profile

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertHasNoClickAction
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import com.dalriza.sanatan.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The app icon route (profile/appIcon), reached from the profile's app icon row: the served
 * `app_icon_page` post over the launcher icons, the active one marked.
 */
@RunWith(RobolectricTestRunner::class)
class AppIconTest : ProfileTestBase("app_icon_page_hi") {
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
