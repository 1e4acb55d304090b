package app.vip

import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import com.dalriza.sanatan.data.MandateIntent
import com.dalriza.sanatan.data.UpiApp
import app.network.ApiService
import app.network.ResponseMapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun upiPayIntent(state: String, app: UpiApp, launcher: ActivityResultLauncher<Intent>, pendingId: MutableState<String>, loading: MutableState<Boolean>) {
    try {
        val mapper = ResponseMapper<MandateIntent>()
        val res = ApiService.appService.getPremiumIntent(state, app.pkg)
        val (_, data) = mapper.unwrap(res)
        if (data != null) {
            val i = Intent()
            i.setPackage(app.pkg)
            i.setData(Uri.parse(data.intent))
            // The session id is stored before launch so the later status check uses it.
            pendingId.value = data.sid
            launcher.launch(i)
        }
    } catch (e: Exception) {
    }
    // Reached after success, null data or any caught exception, so loading is always cleared.
    loading.value = false
}

/** A tap on a UPI app of the picker: shows its spinner, asks the backend for the mandate intent and sends it. */
fun startUpiPayment(starting: MutableState<Boolean>, payType: String, app: UpiApp, launcher: ActivityResultLauncher<Intent>, orderId: MutableState<String>) {
    starting.value = true
    // On the main thread: the launcher must be called there; Retrofit's suspend calls leave it.
    CoroutineScope(Dispatchers.Main).launch { upiPayIntent(payType, app, launcher, orderId, starting) }
}
