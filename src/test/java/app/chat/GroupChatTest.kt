/*
 * Creates a group through the base class and sends two text messages. After each send it waits
 * first for the backend row and then for the screen, so a timeout names the side that lagged. It
 * then checks the display order by the vertical position of the bubbles, deletes the first message
 * through a long press and the edit bar, and verifies that deletion sets a deleted flag on the
 * backend row while the second message stays unflagged.
 */
package app.chat

import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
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
class GroupChatTest : GroupChatTestBase() {
    @Test
    fun messagesAreSentListedInOrderAndDeleted() {
        val (scenario, id) = createdGroupChat("हनुमान सत्संग")
        scenario.use {
            // send returns only after the input box has emptied, so the second message is never
            // typed into leftover text.
            send("जय हनुमान")
            waitUntil("first message on the stand-in") { messages(id).any { it.get("msg").asString == "जय हनुमान" } }
            waitFor("जय हनुमान")
            send("राम राम")
            waitUntil("second message on the stand-in") { messages(id).any { it.get("msg").asString == "राम राम" } }
            waitFor("राम राम")
            // Listed in order: the older message above the newer one.
            val first = compose.onNodeWithText("जय हनुमान", substring = true).fetchSemanticsNode().boundsInRoot.top
            val second = compose.onNodeWithText("राम राम", substring = true).fetchSemanticsNode().boundsInRoot.top
            // Smaller top means higher on screen.
            assertTrue("older above newer", first < second)

            // A long press selects the message; the edit bar's bin opens the delete dialog.
            compose.onNodeWithText("जय हनुमान", substring = true).performTouchInput { longClick() }
            // The edit bar's selection count confirms that the long press selected exactly one
            // message.
            waitFor("1 Selected")
            val icons = compose.onAllNodesWithContentDescription("icon").fetchSemanticsNodes()
            // The bin has no label of its own: it is taken as the rightmost "icon" node whose top
            // lies above 200 in root coordinates, which is the bar at this test's w360dp-h800dp
            // size.
            val bin = icons.filter { it.boundsInRoot.top < 200f }.maxBy { it.boundsInRoot.left }
            // Clicked through its index in the same query, found by matching semantics ids.
            compose.onAllNodesWithContentDescription("icon")[icons.indexOfFirst { it.id == bin.id }].performClick()
            waitFor("Delete Messages")
            compose.onNodeWithText("Delete").performClick()
            // The row stays in the backend with deleted set to true; single also fails if the text
            // was stored twice.
            waitUntil("deleted on the stand-in") { messages(id).single { it.get("msg").asString == "जय हनुमान" }.get("deleted").asBoolean }
            waitUntil("gone from the list") { compose.onAllNodesWithText("जय हनुमान", substring = true).fetchSemanticsNodes().isEmpty() }
            compose.onNodeWithText("राम राम", substring = true).assertExists()
            // Only the selected message was flagged.
            assertEquals(false, messages(id).single { it.get("msg").asString == "राम राम" }.get("deleted").asBoolean)
        }
    }
}
