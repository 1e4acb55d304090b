/*
 * Drives the group chat's emoji and GIF panel end to end. A GifStub is started once for the class
 * and its url and key are published as system properties; the single test then toggles the panel,
 * sends an emoji as a text message and sends a GIF picked from the GIF tab. Each send is checked
 * twice: in the backend's stored messages for the created group, and in the on-screen count of
 * SENT markers, which grows by one per send.
 */
package app.chat

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.assertIsFocused
import androidx.compose.ui.test.assertIsNotFocused
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.gif.GifStub

/** group/chat/{groupId}: an emoji and a GIF (GIF stand-in stubs/gif) are sent. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class GroupChatGifTest : GroupChatTestBase() {
    /**
     * Shared by every test of the class; started before the first test and stopped after the last.
     */
    companion object {
        lateinit var gifs: GifStub

        @JvmStatic
        @BeforeClass
        fun startGifs() {
            gifs = GifStub().start()
            // Set before any test launches the app, so the app can read the stub's address and key
            // when it calls the GIF service.
            System.setProperty("sanatan.gif.url", gifs.url())
            System.setProperty("sanatan.gif.key", gifs.key())
        }

        @JvmStatic
        @AfterClass
        fun stopGifs() = gifs.stop()
    }

    @Test
    fun anEmojiAndAGifAreSent() {
        // The returned id is the group's backend id, used to filter the stored messages to this
        // group.
        val (scenario, id) = createdGroupChat("राम दरबार")
        scenario.use {
            // The emoji button opens the panel under the input box; its emoji tab lists the emojis.
            val before = sentShown()
            compose.onNodeWithContentDescription("Emoji").performClick()
            waitFor("GIF")
            // Pressed again while the panel shows, the button gives the keyboard back to the input.
            compose.onNode(hasSetTextAction()).assertIsNotFocused()
            compose.onNodeWithContentDescription("Emoji").performClick()
            compose.onNode(hasSetTextAction()).assertIsFocused()
            // Matched by text, this is the panel's Emoji tab label, not the button found earlier
            // by its content description.
            compose.onNodeWithText("Emoji").performClick()
            waitFor("🙏")
            compose.onNodeWithText("🙏").performClick()
            // Tapping an emoji only puts it in the input box; it is sent by the Send button,
            // unlike a GIF.
            waitUntil("emoji in the input box") { inputText() == "🙏" }
            compose.onNodeWithContentDescription("Send").performClick()
            waitUntil("emoji on the stand-in") { messages(id).any { it.get("msg").asString == "🙏" && it.get("msg_type").asString == "text" } }
            // One new SENT marker: the emoji bubble.
            waitUntil("emoji message listed") { sentShown() == before + 1 }

            // The GIF tab searches the GIF stand-in by category; a GIF tapped is sent at once.
            compose.onNodeWithText("GIF").performClick()
            waitUntil("GIFs searched") { gifs.requests().any { it["path"] == "v2/search" && it["q"] == "Ram" } }
            // The GIF tab label's bottom edge; GIF tiles are searched only below it.
            val panelTop = compose.onNodeWithText("GIF").fetchSemanticsNode().boundsInRoot.bottom
            lateinit var gif: androidx.compose.ui.semantics.SemanticsNode
            // A tile is the first clickable node below the tabs that has neither text nor a
            // content description, which leaves out nodes found by their label.
            waitUntil("a GIF in the picker") {
                compose.onAllNodes(hasClickAction()).fetchSemanticsNodes().firstOrNull {
                    it.boundsInRoot.top > panelTop && !it.config.contains(SemanticsProperties.Text) && !it.config.contains(SemanticsProperties.ContentDescription)
                }?.also { gif = it } != null
            }
            val clickable = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
            // The tile is clicked through its index in the same clickable-node query, found by
            // matching semantics ids, because a fetched node cannot be clicked directly.
            compose.onAllNodes(hasClickAction())[clickable.indexOfFirst { it.id == gif.id }].performClick()
            waitUntil("GIF on the stand-in") { messages(id).any { it.get("msg_type").asString == "tenor_id" } }
            // single fails if more than one GIF message was stored.
            val sent = messages(id).single { it.get("msg_type").asString == "tenor_id" }.get("msg").asString
            // Either stub GIF id counts as a pass, since the test does not fix which tile comes
            // first; on failure the stored message is shown.
            assertTrue(sent, sent.contains("\"g-ram-1\"") || sent.contains("\"g-hanuman-1\""))
            // Two new SENT markers: the emoji and the GIF.
            waitUntil("GIF message listed") { sentShown() == before + 2 }
        }
    }
}
