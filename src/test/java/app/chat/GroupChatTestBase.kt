package app.chat

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import app.repo.UserRepository
import com.dalriza.sanatan.MainActivity
import java.io.File
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

/**
 * What the group chat tests share: a premium user's own group and its chat, reached as a user
 * reaches it, sending from the input box, and the stand-in's messages of a group. Each step of the
 * chat has its own test class: Room outlives the tests of a class, and the reset stand-in hands the
 * next created group the same id again.
 */
abstract class GroupChatTestBase : GroupTestBase() {
    /** A premium user creates [name] (its creator is its admin) and opens its chat as a user reaches it: groups, home, chat. */
    protected fun createdGroupChat(name: String): Pair<ActivityScenario<MainActivity>, Long> {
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

    protected fun inputText() = compose.onNode(hasSetTextAction()).fetchSemanticsNode().config[SemanticsProperties.EditableText].text

    /** Types [text] and sends it; the box empties once the send has returned. */
    protected fun send(text: String) {
        compose.onNode(hasSetTextAction()).performTextInput(text)
        compose.onNodeWithContentDescription("Send").performClick()
        waitUntil("input cleared") { inputText().isEmpty() }
    }

    protected fun messages(groupId: Long) = backend.groupItems("messages").filter { it.get("group_id").asString == groupId.toString() }

    /** The picture of own messages' sent status: one per own message on screen. */
    protected fun sentShown() = compose.onAllNodesWithContentDescription("SENT").fetchSemanticsNodes().size

    /** Answers the system picker the app started, as the picker does, with [file]. */
    protected fun answerPicker(scenario: ActivityScenario<MainActivity>, file: File) {
        var picker: Pair<Activity, Intent>? = null
        waitUntil("the picker") {
            scenario.onActivity { a -> shadowOf(a).nextStartedActivityForResult?.let { picker = a to it.intent } }
            picker != null
        }
        val (activity, pickIntent) = picker!!
        shadowOf(activity).receiveResult(pickIntent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }
}
