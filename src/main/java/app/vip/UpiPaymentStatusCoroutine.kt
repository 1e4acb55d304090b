/*
 * Asks the backend for a UPI mandate's status once the payment app returns, then finishes the
 * purchase or marks it as pending. onUpiResult runs upiPaymentStatus on an IO coroutine with the
 * id that upiPayIntent stored before it launched the app. Because of this, navigate and onPending
 * also run off the main thread.
 */
package app.vip

import app.bottomsheet.CoreScreen
import app.bottomsheet.UserScreen
import app.network.ApiService
import app.network.ResponseMapper
import app.repo.UserRepository
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.analytics.Analytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.dalriza.sanatan.data.IntentRequest

suspend fun upiPaymentStatus(from: String, action: String, navigate: () -> Unit, userScreen: UserScreen, onPending: () -> Unit, mandateId: State<String>) {
    val mapper = ResponseMapper<String>()
    val status = ApiService.appService.updateIntentStatus(IntentRequest(mandateId.value))
    val (_, data) = mapper.unwrap(status)
    // Only the exact string SUCCESS completes the purchase; null data or any other status goes to
    // the pending branch and calls onPending.
    if(data == "SUCCESS"){
        UserRepository.refreshUser()
        val vipBuyData = mapOf("ref" to "AUTOPAY", "source" to from, "plan" to action)
        Analytics.instance.logEvent("VIP_BUY", vipBuyData)
        Analytics.instance.logEvent("VIP_AUTOPAY_BUY", mapOf("ref" to mandateId.value, "source" to from, "plan" to action))
        navigate()
    } else {
        CoreScreen.setScreenName("Payment Pending")
        onPending()
    }
}

/** The UPI app's result (as PurchaseClick): reports the mandate's status to the backend. */
fun UserScreen.onUpiResult(result: ActivityResult, source: String, payType: String, onComplete: () -> Unit, onFailure: () -> Unit, orderId: MutableState<String>) {
    CoroutineScope(Dispatchers.IO).launch { upiPaymentStatus(source, payType, onComplete, this@onUpiResult, onFailure, orderId) }
}
