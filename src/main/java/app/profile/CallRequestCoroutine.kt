/*
 * Sends a call request for the component's user phone. It raises isLoading for the whole call and
 * sets callRequested only after callVip returns.
 */
package app.profile

import android.util.Log
import androidx.compose.runtime.MutableState
import app.network.ApiService
import com.dalriza.sanatan.data.CallRequest

suspend fun callRequestCoroutine(
    component: CallRequestComponent,
    isLoading: MutableState<Boolean>,
    callRequested: MutableState<Boolean>
) {
    isLoading.value = true
    // If callVip throws, callRequested is not set, but isLoading is still reset.
    try {
        // A user with no phone is sent as an empty string rather than skipped.
        ApiService.appService.callVip(
            CallRequest(component.userContext.user.phone ?: "")
        )
        callRequested.value = true
    } catch (e: Exception) {
        // Failures are only logged, so the caller sees nothing but isLoading returning to false.
        Log.e("CallRequest", "Call Request Failed", e)
    } finally {
        isLoading.value = false
    }

}
