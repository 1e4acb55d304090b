package app.vip

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.bottomsheet.CoreScreen
import app.bottomsheet.UserScreen
import app.repo.ShopRepo
import app.repo.UserRepository

suspend fun vipBuyStatus(from: String, action: String, navigate : VoidAction, userScreen: UserScreen, mandateId: State<String>, loading: MutableState<Boolean>) {
    val data = ShopRepo.checkStatus(mandateId.value)
    // Only an exact "SUCCESS" counts as paid; anything else, including null, is pending.
    if (data == "SUCCESS") {
        UserRepository.refreshUser()
        val vipBuyData = mapOf("ref" to mandateId.value, "source" to from, "plan" to action)
        Analytics.instance.logEvent("VIP_BUY", vipBuyData)
        navigate()
        loading.value = false
    } else {
        // Both branches navigate and clear loading; the pending branch also sets this screen name.
        CoreScreen.setScreenName("Payment Pending")
        navigate()
        loading.value = false
    }
}
