package app.chat

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import app.repo.UserRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The groups ("samuh") jobs: a signed-in user opens a group route as a notification's "page"
 * does, sees what the backend stand-in serves and acts on it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class GroupsTest : GroupTestBase(15_000) {
    @Test
    fun samuhListsTheGroupsOfTheLanguageAndMyGroups() {
        open("samuh").use {
            // group_page: not a member yet, so every group of the language is listed.
            waitFor("सभी समूह")
            waitFor("गणेश भक्त मंडल")
            compose.onNodeWithText("शिव साधक").assertExists()
            assertEquals("hi", backend.requests("group/list").first().getAsJsonObject("query").get("lang").asString)
            assertTrue(backend.requests("group/membership").isNotEmpty())
        }
    }

    private fun premium() {
        backend.setPremium(userId, System.currentTimeMillis() + 86_400_000L)
        // A premium user without a phone is asked for one first (AppStartTest); this one gave it.
        runBlocking { UserRepository.updatePhone("91-9876543210") }
    }

    private fun state(groupId: Long): Int? =
        backend.groupMembers(groupId).firstOrNull { it.get("user_id").asString == userId }?.get("state")?.asInt

    @Test
    fun groupHomeShowsMembersAndAPremiumUserJoinsAndLeaves() {
        premium()
        open("samuh").use {
            waitFor("गणेश भक्त मंडल")
            compose.onNodeWithText("गणेश भक्त मंडल").performClick()
            waitFor("नए सदस्य")
            // Latest members: the seed's admin.
            waitFor("Test Referrer")
            compose.onNodeWithText("समूह से जुड़ें?", substring = true).performClick()
            waitUntil("joined") { state(1) == 1 }
            // Joined: the join card goes, the options menu leads to leave (a dialog).
            waitUntil("join card gone") { compose.onAllNodesWithText("समूह से जुड़ें").fetchSemanticsNodes().isEmpty() }
            // The options menu (the top bar's last icon) offers leave, which asks in a dialog.
            val icons = compose.onAllNodesWithContentDescription("icon").fetchSemanticsNodes()
            val menu = icons.indices.filter { icons[it].boundsInRoot.top < 150f }.maxBy { icons[it].boundsInRoot.left }
            compose.onAllNodesWithContentDescription("icon")[menu].performClick()
            waitFor("समूह छोड़ें")
            compose.onNodeWithText("समूह छोड़ें").performClick()
            waitFor("क्या आप समूह छोड़ना चाहते हैं?")
            compose.onAllNodesWithText("समूह छोड़ें").onLast().performClick()
            waitUntil("left") { state(1) == 4 }
            // Back on the groups page, which lists every group again.
            waitFor("सभी समूह")
        }
    }

    @Test
    fun aFreeUserGetsTheVipSheetInsteadOfJoining() {
        open("samuh").use {
            waitFor("गणेश भक्त मंडल")
            compose.onNodeWithText("गणेश भक्त मंडल").performClick()
            waitFor("नए सदस्य")
            compose.onNodeWithText("समूह से जुड़ें?", substring = true).performClick()
            // The group VIP sheet (PremiumSheets.createGroupSheet), and no join request.
            waitFor("समूह के लिए VIP बनें")
            assertTrue(backend.requests("group/request").isEmpty())
            assertEquals(null, state(1))
        }
    }
}
