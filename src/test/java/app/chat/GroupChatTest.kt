package app.chat

import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import java.io.File
import android.net.Uri
import android.graphics.Color
import android.graphics.Bitmap
import android.content.Intent
import android.app.Activity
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
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import stubs.gif.GifStub
import androidx.compose.ui.test.hasClickAction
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
    companion object {
        lateinit var gifs: GifStub

        @JvmStatic
        @BeforeClass
        fun startGifs() {
            gifs = GifStub().start()
            System.setProperty("sanatan.gif.url", gifs.url())
            System.setProperty("sanatan.gif.key", gifs.key())
        }

        @JvmStatic
        @AfterClass
        fun stopGifs() = gifs.stop()
    }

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

    /** The picture of own messages' sent status: one per own message on screen. */
    private fun sentShown() = compose.onAllNodesWithContentDescription("SENT").fetchSemanticsNodes().size

    @Test
    fun anEmojiAndAGifAreSent() {
        val (scenario, id) = createdGroupChat("राम दरबार")
        scenario.use {
            // The emoji button opens the panel under the input box; its emoji tab lists the emojis.
            compose.onNodeWithContentDescription("Emoji").performClick()
            waitFor("GIF")
            compose.onNodeWithText("Emoji").performClick()
            waitFor("🙏")
            compose.onNodeWithText("🙏").performClick()
            waitUntil("emoji in the input box") { inputText() == "🙏" }
            compose.onNodeWithContentDescription("Send").performClick()
            waitUntil("emoji on the stand-in") { messages(id).any { it.get("msg").asString == "🙏" && it.get("msg_type").asString == "text" } }
            waitUntil("emoji message listed") { sentShown() == 1 }

            // The GIF tab searches the GIF stand-in by category; a GIF tapped is sent at once.
            compose.onNodeWithText("GIF").performClick()
            waitUntil("GIFs searched") { gifs.requests().any { it["path"] == "v2/search" && it["q"] == "Ram" } }
            val panelTop = compose.onNodeWithText("GIF").fetchSemanticsNode().boundsInRoot.bottom
            lateinit var gif: androidx.compose.ui.semantics.SemanticsNode
            waitUntil("a GIF in the picker") {
                compose.onAllNodes(hasClickAction()).fetchSemanticsNodes().firstOrNull {
                    it.boundsInRoot.top > panelTop && !it.config.contains(SemanticsProperties.Text) && !it.config.contains(SemanticsProperties.ContentDescription)
                }?.also { gif = it } != null
            }
            val clickable = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
            compose.onAllNodes(hasClickAction())[clickable.indexOfFirst { it.id == gif.id }].performClick()
            waitUntil("GIF on the stand-in") { messages(id).any { it.get("msg_type").asString == "tenor_id" } }
            val sent = messages(id).single { it.get("msg_type").asString == "tenor_id" }.get("msg").asString
            assertTrue(sent, sent.contains("\"g-ram-1\"") || sent.contains("\"g-hanuman-1\""))
            waitUntil("GIF message listed") { sentShown() == 2 }
        }
    }

    /** Answers the system picker the app started, as the picker does, with [file]. */
    private fun answerPicker(scenario: ActivityScenario<MainActivity>, file: File) {
        var picker: Pair<Activity, Intent>? = null
        waitUntil("the picker") {
            scenario.onActivity { a -> shadowOf(a).nextStartedActivityForResult?.let { picker = a to it.intent } }
            picker != null
        }
        val (activity, pickIntent) = picker!!
        shadowOf(activity).receiveResult(pickIntent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    @Test
    fun aPictureIsAttachedUploadedAndShown() {
        // The picture the gallery hands back: a 300x200 picture in the app's cache.
        val photo = File(RuntimeEnvironment.getApplication().cacheDir, "gallery.png")
        photo.outputStream().use {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        val (scenario, id) = createdGroupChat("सीता राम")
        scenario.use {
            compose.onNodeWithContentDescription("Attach").performClick()
            waitFor("Gallery")
            compose.onNodeWithText("Gallery").performClick()
            answerPicker(scenario, photo)
            waitUntil("picture message on the stand-in") { messages(id).any { it.get("msg_type").asString == "image" } }
            val dfileId = messages(id).single { it.get("msg_type").asString == "image" }.get("dfile_id").asString
            // Shown in the chat, the picture goes up through an attachment of its id.
            waitUntil("the upload") { backend.uploads().keys.any { it.startsWith("dfile/$dfileId") } }
            assertEquals("webp", backend.requests("dfile/create/attachment").single().getAsJsonObject("body").get("extension").asString)
            assertTrue(backend.uploads().entries.single { it.key.startsWith("dfile/$dfileId") }.value.isNotEmpty())
            waitUntil("picture message listed") { sentShown() == 1 }
        }
    }
}
