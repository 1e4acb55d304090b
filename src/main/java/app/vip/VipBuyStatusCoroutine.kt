/*
 * Checks a payment's status once the payment app returns, then leaves the purchase flow.
 * onPaymentResult stops early with an error screen name when orderId is empty; otherwise it runs
 * vipBuyStatus on an IO coroutine. Both status outcomes call navigate and clear loading. A SUCCESS
 * result refreshes the user and logs VIP_BUY; any other result sets the screen name to pending.
 */
package app.vip

import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import app.analytics.Analytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.compose.runtime.State
import app.bottomsheet.CoreScreen
import app.bottomsheet.UserScreen
import app.repo.ShopRepo
import app.repo.UserRepository

suspend fun vipBuyStatus(from: String, action: String, navigate : () -> Unit, userScreen: UserScreen, mandateId: State<String>, loading: MutableState<Boolean>) {
    val data = ShopRepo.checkStatus(mandateId.value)
    // Any result other than exactly SUCCESS, including null, takes the pending branch.
    if (data == "SUCCESS") {
        UserRepository.refreshUser()
        val vipBuyData = mapOf("ref" to mandateId.value, "source" to from, "plan" to action)
        Analytics.instance.logEvent("VIP_BUY", vipBuyData)
        navigate()
        loading.value = false
    } else {
        CoreScreen.setScreenName("Payment Pending")
        navigate()
        loading.value = false
    }
}

/**
 * The payment app's result (as VipBuyClick): without an order id the purchase stops with an error
 * text; otherwise the payment's status is checked with the backend.
 */
fun UserScreen.onPaymentResult(result: ActivityResult, orderId: MutableState<String>, source: String, plan: String, onComplete: () -> Unit, isLoading: MutableState<Boolean>) {
    if (orderId.value == "") {
        CoreScreen.setScreenName("Something went Wrong")
        isLoading.value = false
    } else {
        CoroutineScope(Dispatchers.IO).launch { vipBuyStatus(source, plan, onComplete, this@onPaymentResult, orderId, isLoading) }
    }
}
