package app.wallpaper

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import app.repo.UserRepository
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The statuses (`status`, `status/{godName}/{statusId}`): the feed, one god's status, sharing behind premium_enabled. */
@RunWith(RobolectricTestRunner::class)
class StatusTest : WallpaperTestBase() {
    @Test
    fun theFeedShowsTheStatusesAndAFreeUserGetsTheVipSheetToShare() {
        signIn()
        openPage("status").use {
            // The served status_page: each status (mtype 4001) with its likes and share button.
            waitUntil("the feed") { shown("0 likes") && shown("शेयर") }
            compose.onAllNodesWithText("शेयर")[0].performClick()
            // premium_enabled: a free user gets the VIP sheet, not the share sheet.
            waitUntil("the VIP sheet") { shown("VIP") }
            check(!shown("इसके साथ शेयर करें"))
        }
    }

    @Test
    fun aGodsStatusOpensAtItAndAPremiumUserSharesIt() {
        signIn()
        backend.setPremium("devotee@example.com", System.currentTimeMillis() + 86_400_000L)
        // with a phone, so that the main screen asks for none
        runBlocking { UserRepository.updatePhone("91-9876543210"); UserRepository.refreshUser() }
        openPage("status/ganesh/status_ganesh_2").use {
            waitUntil("the status") { shown("0 likes") && shown("शेयर") }
            compose.onAllNodesWithText("0 likes")[0].performClick()
            waitUntil("the like") { backend.events().any { it.get("_id").asString == "status_ganesh_2" && it.has("likes") } }
            compose.onAllNodesWithText("शेयर")[0].performClick()
            // The share sheet of the served share_page, once the status is downloaded and copied.
            waitUntil("the share sheet") { shown("इसके साथ शेयर करें") }
            compose.onAllNodesWithText("और")[0].performClick()
            waitUntil("the share") { backend.events().any { it.get("_id").asString == "status_ganesh_2" && it.has("shares") } }
        }
    }
}
