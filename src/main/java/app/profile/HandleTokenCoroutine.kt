/*
 * Sends the token to the app service's googleLogin call, hands any Token in the unwrapped response
 * to the helper's onToken callback, then schedules HandleTokenNotifyCoroutine on the main
 * dispatcher.
 */
package app.profile

import app.network.ApiService
import app.network.ResponseMapper
import com.dalriza.sanatan.data.Token
import com.dalriza.sanatan.data.TokenRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class HandleTokenCoroutine(
    private val token: String,
    private val handler: GoogleLoginHelper,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val mapper = ResponseMapper<Token>()
        val service = ApiService.ServiceHolder.appService
        val request = TokenRequest(token)
        val response = service.googleLogin(request)
        val receivedToken = mapper.unwrap(response).data as Token?
        if (receivedToken != null) {
            handler.onToken.invoke(receivedToken)
        }
        // This is reached whether or not a token came back, but not if the call or unwrap throws.
        // The new scope is not tied to the caller's scope.
        CoroutineScope(Dispatchers.Main).launch(block = HandleTokenNotifyCoroutine(handler))
    }
}
