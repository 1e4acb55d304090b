/*
 * Fetches the autopay payment options and, only when the unwrapped response carries data, replaces
 * the given state with them keyed by name.
 */
package app.vip

import androidx.compose.runtime.MutableState
import app.network.ApiService
import app.network.ResponseMapper
import com.dalriza.sanatan.data.PaymentType

/** Loads the payment options keyed by plan name. */
suspend fun PaymentMapLoader(paymentMap: MutableState<Map<String, PaymentType>>) {
    val response = ApiService.appService.getAutopays()
    val list = ResponseMapper<List<PaymentType>>().unwrap(response).data ?: return
    paymentMap.value = list.associateBy { it.name }
}
