package app.wallpaper

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import app.repo.UserRepository
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Param Bhakt routes: the elite followers of a god page, and becoming one (shop/elitev2) behind the elite check. */
@RunWith(RobolectricTestRunner::class)
class ParamBhaktTest : WallpaperTestBase() {
    private fun clickLast(text: String) {
        val nodes = compose.onAllNodesWithText(text)
        nodes[nodes.fetchSemanticsNodes().size - 1].performClick()
    }

    private fun paramBhakt() = backend.followRows().any { it.get("god_id").asString == "god_ganesh" && it.get("ftype").asString == "elite" }

    @Test
    fun aFreeUserGetsTheEliteSheetAndBuysNothing() {
        signIn()
        openPage("parambhaktbuy/god_ganesh").use {
            // The buy page opens over the list at once.
            waitUntil("the buy page") { shown("आज ही परम भक्त बनें") && shown("परम भक्त के लाभ") }
            clickLast("परम भक्त बनें")
            waitUntil("the elite (VIP+) sheet") { shown("VIP+") }
            check(!paramBhakt())
        }
    }

    @Test
    fun anEliteUserBecomesAParamBhaktAndIsListed() {
        signIn()
        backend.setElite("devotee@example.com", System.currentTimeMillis() + 86_400_000L)
        // with a phone, so that the main screen asks for none
        runBlocking { UserRepository.updatePhone("91-9876543210"); UserRepository.refreshUser() }
        openPage("parambhakt/god_ganesh").use {
            // No Param Bhakt yet: the count and the join panel.
            waitUntil("the list page") { shown("गणेश जी के परम भक्त") && shown("परम भक्त बनें") }
            clickLast("परम भक्त बनें")
            waitUntil("the buy page") { shown("आज ही परम भक्त बनें") }
            clickLast("परम भक्त बनें")
            waitUntil("the Param Bhakt at the backend") { paramBhakt() }
            // The list reloads with the user.
            waitUntil("the user in the list") { shown("Devotee") && !shown("आज ही परम भक्त बनें") }
        }
    }
}
