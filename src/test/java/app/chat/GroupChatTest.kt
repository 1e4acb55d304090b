package app.chat

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ActivityScenario
import app.repo.UserRepository
import kotlinx.coroutines.runBlocking
import com.dalriza.sanatan.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * group/chat/{groupId}: the creator (admin) of a group opens its chat from the group's home page,
 * sends messages, and selects and deletes one, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class GroupChatTest : GroupTestBase() {

    /** A premium user creates [name] (its creator is its admin) and opens its chat as a user reaches it: groups, home, chat. */
    private fun createdGroupChat(name: String): Pair<ActivityScenario<MainActivity>, Long> {
        open("group/create").use {
            waitFor("Create Group")
            compose.onNode(hasSetTextAction()).performTextInput(name)
            compose.onNodeWithText("99 rupay mein samuh banaye").performClick()
            waitUntil("group created") { backend.groups().any { it.get("name").asString == name } }
        }
        val id = backend.groups().first { it.get("name").asString == name }.get("_id").asLong
        // The group's apps need a premium member (a free user gets the group VIP sheet).
        backend.setPremium(userId, System.currentTimeMillis() + 86_400_000L)
        runBlocking { UserRepository.updatePhone("91-9876543210") }
        val scenario = open("samuh")
        waitFor(name)
        compose.onNodeWithText(name).performClick()
        waitFor("नए सदस्य")
        compose.onNodeWithText("चैट").performClick()
        waitUntil("chat input") { compose.onAllNodesWithContentDescription("Send").fetchSemanticsNodes().isNotEmpty() }
        return scenario to id
    }

    private fun inputText() = compose.onNode(hasSetTextAction()).fetchSemanticsNode().config[SemanticsProperties.EditableText].text

    /** Types [text] and sends it; the box empties once the send has returned. */
    private fun send(text: String) {
        compose.onNode(hasSetTextAction()).performTextInput(text)
        compose.onNodeWithContentDescription("Send").performClick()
        waitUntil("input cleared") { inputText().isEmpty() }
    }

    private fun messages(groupId: Long) = backend.groupItems("messages").filter { it.get("group_id").asString == groupId.toString() }

    @Test
    fun messagesAreSentListedInOrderAndDeleted() {
        val (scenario, id) = createdGroupChat("हनुमान सत्संग")
        scenario.use {
            send("जय हनुमान")
            waitUntil("first message on the stand-in") { messages(id).any { it.get("msg").asString == "जय हनुमान" } }
            waitFor("जय हनुमान")
            send("राम राम")
            waitUntil("second message on the stand-in") { messages(id).any { it.get("msg").asString == "राम राम" } }
            waitFor("राम राम")
            // Listed in order: the older message above the newer one.
            val first = compose.onNodeWithText("जय हनुमान", substring = true).fetchSemanticsNode().boundsInRoot.top
            val second = compose.onNodeWithText("राम राम", substring = true).fetchSemanticsNode().boundsInRoot.top
            assertTrue("older above newer", first < second)

            // A long press selects the message; the edit bar's bin opens the delete dialog.
            compose.onNodeWithText("जय हनुमान", substring = true).performTouchInput { longClick() }
            waitFor("1 Selected")
            val icons = compose.onAllNodesWithContentDescription("icon").fetchSemanticsNodes()
            val bin = icons.filter { it.boundsInRoot.top < 200f }.maxBy { it.boundsInRoot.left }
            compose.onAllNodesWithContentDescription("icon")[icons.indexOfFirst { it.id == bin.id }].performClick()
            waitFor("Delete Messages")
            compose.onNodeWithText("Delete").performClick()
            waitUntil("deleted on the stand-in") { messages(id).single { it.get("msg").asString == "जय हनुमान" }.get("deleted").asBoolean }
            waitUntil("gone from the list") { compose.onAllNodesWithText("जय हनुमान", substring = true).fetchSemanticsNodes().isEmpty() }
            compose.onNodeWithText("राम राम", substring = true).assertExists()
            assertEquals(false, messages(id).single { it.get("msg").asString == "राम राम" }.get("deleted").asBoolean)
        }
    }
}
