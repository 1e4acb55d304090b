/*
 * Sends the token given at construction to the API's updateFcm call when invoked.
 */
package app.repo

import app.network.ApiService
import com.dalriza.sanatan.data.FcmRequest
import kotlinx.coroutines.CoroutineScope

class RegisterFcmLambda(private val token: String) {

    suspend operator fun invoke(scope: CoroutineScope) {

        ApiService.appService.updateFcm(FcmRequest(token))
    }
}
