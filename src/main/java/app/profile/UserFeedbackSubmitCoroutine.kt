/*
 * Builds a support ticket from the subject, message, email and sender name, with the message also
 * as the single thread entry, and submits it through the app service. On success it sets the
 * screen name and sets the view model's display mode to NONE. On any exception it logs the error.
 * Either way it clears the submitting flag and re-enables the view model's state.
 */
package app.profile

import android.util.Log
import app.network.ApiService
import app.network.ResponseMapper
import app.bottomsheet.BottomSheetComponentType
import app.bottomsheet.CoreScreen
import com.dalriza.sanatan.data.SupportMessage
import com.dalriza.sanatan.data.SupportTicketRequest
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.MutableState

internal class UserFeedbackSubmitCoroutine(
    private val subject: String,
    private val message: String,
    private val email: String,
    private val senderName: String,
    private val viewModel: FeedbackScreen,
    private val submitting: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val userId = viewModel.getUserId()
        val messages =
            listOf(SupportMessage(senderName, "text", message, 0L, userId))
        val ticket = SupportTicketRequest(subject, message, email, messages)
        val mapper = ResponseMapper<String>()
        val service = ApiService.ServiceHolder.appService
        try {
            val response = service.createSupportTicket(ticket)
            // If the call or unwrap throws, the lines below are skipped, but submitting and isEnabled are still reset.
            mapper.unwrap(response)
            CoreScreen.setScreenName("Feedback Submitted")
            viewModel.setDisplayMode(BottomSheetComponentType.NONE)
        } catch (e: Exception) {
            Log.e("UserFeedback", "Feedback Submit Failed", e)
        } finally {
            submitting.value = false
            viewModel.state.isEnabled.value = true
        }
    }
}
