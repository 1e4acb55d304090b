package app.chat

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.repo.UserRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * group/create and group/join: a signed-in user creates a group on the backend stand-in and finds
 * it on the groups page; another searches the groups and asks to join one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class GroupCreateJoinTest : GroupTestBase() {
    @Test
    fun aCreatedGroupIsOnTheBackendAndInMyGroups() {
        open("group/create").use {
            waitFor("Create Group")
            compose.onNode(hasSetTextAction()).performTextInput("हनुमान भक्त")
            compose.onNodeWithText("99 rupay mein samuh banaye").performClick()
            waitUntil("group created") { backend.groups().any { it.get("name").asString == "हनुमान भक्त" } }
            val group = backend.groups().first { it.get("name").asString == "हनुमान भक्त" }
            assertEquals(userId, group.get("creator").asString)
            // The creator is the new group's verified admin.
            assertEquals(1, backend.groupMembers(group.get("_id").asLong).single().get("state").asInt)
        }
        open("samuh").use {
            // A member now: the groups page lists my groups, the new one among them.
            waitFor("हनुमान भक्त")
            compose.onNodeWithText("गणेश भक्त मंडल").assertDoesNotExist()
        }
    }

    @Test
    fun aPremiumUserFindsAGroupAndAsksToJoinIt() {
        backend.setPremium(userId, System.currentTimeMillis() + 86_400_000L)
        runBlocking { UserRepository.updatePhone("91-9876543210") }
        open("group/join").use {
            waitFor("Samuh List")
            waitFor("सत्संग परिवार")
            compose.onNode(hasSetTextAction()).performTextInput("bhakti")
            compose.onNodeWithText("सत्संग परिवार").performClick()
            waitFor("नए सदस्य")
            compose.onNodeWithText("समूह से जुड़ें?", substring = true).performClick()
            // Not a public group: the request waits for the admin (state 2).
            waitUntil("join requested") { backend.groupMembers(3).any { it.get("user_id").asString == userId && it.get("state").asInt == 2 } }
            assertTrue(backend.requests("group/request").single().getAsJsonObject("body").get("group_id").asLong == 3L)
        }
    }
}
