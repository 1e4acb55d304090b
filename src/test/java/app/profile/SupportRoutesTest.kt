package app.profile

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.network.ApiService
import com.dalriza.sanatan.data.SupportMessage
import com.dalriza.sanatan.data.SupportTicketRequest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The feedback and support routes, opened as a notification opens a page, by a signed-in user. */
@RunWith(RobolectricTestRunner::class)
class SupportRoutesTest : ProfileTestBase("feedback_page_hi") {
    @Test
    fun feedbackTicketIsSubmittedAndListed() {
        signIn()
        open("feedback").use {
            waitForText("राय भेजें")
            // The FAQ sheet opens from the top bar's label, a question opens its answer.
            compose.onNodeWithText("सहायता").performClick()
            waitForText("भाषा कैसे बदलें?")
            compose.onNodeWithText("भाषा कैसे बदलें?").performClick()
            waitForText("प्रोफ़ाइल में भाषा पर टैप करें।")
            it.onActivity { a -> a.onBackPressedDispatcher.onBackPressed() }
        }
        open("feedback").use {
            waitForText("राय भेजें")
            compose.onNodeWithText("राय भेजें").performClick()
            waitUntil("the form") { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().size == 2 }
            compose.onAllNodes(hasSetTextAction())[0].performTextInput("ऐप में आरती नहीं चल रही")
            compose.onAllNodes(hasSetTextAction())[1].performTextInput("9876543210")
            compose.onAllNodesWithText("राय भेजें")[1].performClick()
            waitUntil("the ticket") { backend.tickets().isNotEmpty() }
            val ticket = backend.tickets().single()
            assertEquals("9876543210", ticket.get("contact_info").asString)
            assertEquals(backend.user("devotee@example.com")!!.get("_id").asLong, ticket.get("user_id").asLong)
            // The sheet closes and the list shows the new ticket.
            waitUntil("the form closed") { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isEmpty() }
            waitForText("ऐप में आरती नहीं चल रही")
        }
    }

    @Test
    fun supportPageShowsTheDevoteeCountAndTheVipPlusOffer() {
        signIn()
        open("support").use {
            waitForText("सनातन का साथ दें")
            waitForText("भक्त सनातन के साथ")
            // The banner's count is the stand-in's user count.
            waitForText(backend.users().size.toString())
            assertEquals(1, backend.requests("user/count").size)
            // The VIP+ offer below it, with its purchase bar for a free user.
            waitForText("VIP+ सदस्य बनें")
            waitForText("VIP+ खरीदें")
        }
    }

    @Test
    fun ticketChatShowsTheMessagesAndSendsAReply() {
        signIn()
        val userId = backend.user("devotee@example.com")!!.get("_id").asLong
        val text = "ऐप में आरती नहीं चल रही"
        runBlocking {
            ApiService.appService.createSupportTicket(
                SupportTicketRequest("", text, "", listOf(SupportMessage("Devotee", "text", text, 0L, userId)))
            )
        }
        val ticket = backend.tickets().single()
        backend.supportReply(ticket.get("_id").asString, "कृपया ऐप अपडेट करें")
        open("feedback").use {
            // The feedback page lists the ticket; a tap opens its chat with both messages.
            waitForText(text)
            compose.onNodeWithText(text).performClick()
            // Message texts carry the bubble's trailing padding, so they are matched as parts.
            waitUntil("the support reply") { screenText().contains("कृपया ऐप अपडेट करें") }
            waitUntil("the user's message") { screenText().contains(text) }
            waitForText("Sanatan Support")
            compose.onNode(hasSetTextAction()).performTextInput("धन्यवाद, अब चल रही है")
            compose.onNodeWithContentDescription("Send").performClick()
            waitUntil("the reply") { ticket.getAsJsonArray("messages").size() == 3 }
            val reply = ticket.getAsJsonArray("messages")[2].asJsonObject
            assertEquals("धन्यवाद, अब चल रही है", reply.get("message").asString)
            assertEquals(userId, reply.get("user_id").asLong)
            // The reply shows in the thread and the box is empty again.
            waitUntil("the reply shown") { screenText().contains("धन्यवाद, अब चल रही है") }
            waitForText("Message...")
        }
    }
}
