/*
 * Creates a premium payment on the backend and opens the payment app with the request the backend
 * returns. startPayment runs vipBuyPhonePe on an IO coroutine, and only the launch itself switches
 * to the main thread. The payment id goes into pendingId before the launch, so the result handler
 * has an id to check.
 */
package app.vip

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import app.network.ApiService
import app.network.ResponseMapper
import com.dalriza.sanatan.data.PaymentResponse
import com.dalriza.sanatan.data.PremiumRequest
import com.valdano.intent.sdk.api.B2BPGRequestBuilder
import com.valdano.intent.sdk.api.PhonePe
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun vipBuyPhonePe(plan: String, context: Context, loading: MutableState<Boolean>, pendingId: MutableState<String>, launcher: ActivityResultLauncher<Intent>) {
    loading.value = true
    val response = ApiService.appService.createPremiumPayment(PremiumRequest(plan))
    val (_, d) = ResponseMapper<PaymentResponse>().unwrap(response)
    if(d != null){
        pendingId.value = d.id
        val request = B2BPGRequestBuilder()
            .setData(d.data)
            .setChecksum(d.checksum)
            .setUrl("/pg/v1/pay")
            .build()
        // If the SDK gives back no implicit intent, the function returns without launching, and
        // the stored pendingId stays set.
        val intent = PhonePe.getImplicitIntent(context, request, null) ?: return
        // The launch runs on the main thread, and launchIntent catches and logs any exception from
        // it.
        withContext(Dispatchers.Main) {
            launchIntent(launcher, intent)
        }
    }
}

/** PayButton's click: creates the payment and opens the payment app off the main thread. */
fun startPayment(plan: String, context: Context, isLoading: MutableState<Boolean>, orderId: MutableState<String>, launcher: ActivityResultLauncher<Intent>) {
    CoroutineScope(Dispatchers.IO).launch { vipBuyPhonePe(plan, context, isLoading, orderId, launcher) }
}
