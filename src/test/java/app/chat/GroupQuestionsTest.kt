package app.chat

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import app.repo.UserRepository
import com.dalriza.sanatan.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * group/quest and group/answer: a premium member opens a group's questions from its home page,
 * asks one, opens one and answers it, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class GroupQuestionsTest : GroupTestBase() {
    /**
     * A premium user opens [name] (group [id]) from the group search (which lists every group of
     * the language) and joins it. Room keeps its rows from one test to the next in this class, so
     * each test joins its own group.
     */
    private fun joinedGroupHome(name: String, id: Long): ActivityScenario<MainActivity> {
        backend.setPremium(userId, System.currentTimeMillis() + 86_400_000L)
        runBlocking { UserRepository.updatePhone("91-9876543210") }
        val scenario = open("group/join")
        waitFor(name)
        compose.onNodeWithText(name).performClick()
        waitFor("नए सदस्य")
        waitFor("समूह से जुड़ें?")
        compose.onNodeWithText("समूह से जुड़ें?", substring = true).performClick()
        waitUntil("joined") { backend.groupMembers(id).any { it.get("user_id").asString == userId && it.get("state").asInt == 1 } }
        waitUntil("join card gone") { compose.onAllNodesWithText("समूह से जुड़ें").fetchSemanticsNodes().isEmpty() }
        return scenario
    }

    @Test
    fun aMemberAsksAQuestion() {
        joinedGroupHome("शिव साधक", 2).use {
            compose.onNodeWithText("प्रश्न").performClick()
            waitFor("प्रश्न पूछें")
            // The button reads the membership row when clicked: let the screen load first.
            waitUntil("questions synced") { backend.requests("group/questions").isNotEmpty() }
            Thread.sleep(500)
            compose.waitForIdle()
            compose.onNodeWithText("प्रश्न पूछें").performClick()
            waitFor("अपना प्रश्न लिखें")
            compose.onNode(hasSetTextAction()).performTextInput("मोदक का भोग कैसे लगाएं?")
            compose.onNodeWithText("पूछें").performClick()
            waitUntil("question sent") { backend.groupItems("questions").any { it.get("msg").asString == "मोदक का भोग कैसे लगाएं?" } }
            // Synced back from the stand-in into the group's list.
            waitFor("मोदक का भोग कैसे लगाएं?")
            assertEquals(2L, backend.groupItems("questions").first { it.get("msg").asString == "मोदक का भोग कैसे लगाएं?" }.get("group_id").asLong)
        }
    }

    @Test
    fun aMemberSeesTheQuestionsReadsTheAnswersAndAnswers() {
        joinedGroupHome("गणेश भक्त मंडल", 1).use {
            compose.onNodeWithText("प्रश्न").performClick()
            // The group's questions: the seed's.
            waitFor("गणेश चतुर्थी कब है?")
            compose.onNodeWithText("गणेश चतुर्थी कब है?").performClick()
            // The answer page: the question, then the members' answers.
            waitFor("भाद्रपद शुक्ल चतुर्थी को")
            compose.onNodeWithText("उत्तर दें").performClick()
            waitFor("भेजें")
            compose.onNode(hasSetTextAction()).performTextInput("इस वर्ष 27 अगस्त को")
            compose.onNodeWithText("भेजें").performClick()
            waitUntil("answer sent") { backend.groupItems("answers").any { it.get("msg").asString == "इस वर्ष 27 अगस्त को" && it.get("question_id").asString == "q-seed-1" } }
            waitFor("इस वर्ष 27 अगस्त को")
            compose.onNodeWithText("भाद्रपद शुक्ल चतुर्थी को").assertExists()
        }
    }

    @Test
    fun aFreeUserGetsTheVipSheetForAQuestion() {
        open("samuh").use {
            waitFor("गणेश भक्त मंडल")
            compose.onNodeWithText("गणेश भक्त मंडल").performClick()
            waitFor("नए सदस्य")
            compose.onNodeWithText("प्रश्न").performClick()
            waitFor("गणेश चतुर्थी कब है?")
            compose.onNodeWithText("गणेश चतुर्थी कब है?").performClick()
            waitFor("समूह के लिए VIP बनें")
            assertTrue(backend.requests("group/answers").isEmpty())
        }
    }
}
