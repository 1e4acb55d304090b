/*
 * Fetches the user's subscriptions from the API and stores the first entry in the screen's shared
 * sanatanPay state; a null or empty list leaves the current value unchanged.
 */
package app.vip

import app.network.ApiService
import app.network.ResponseMapper
import com.dalriza.sanatan.data.SanatanAutoPay
import kotlinx.coroutines.CoroutineScope

internal class FetchAutoPayJob(
    val screen: VipPlanComponent,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val autoPayHolder = ResponseMapper<List<SanatanAutoPay>?>()
        val response = ApiService.appService.getSubscriptions()
        @Suppress("UNCHECKED_CAST")
        val list = autoPayHolder.unwrap(response).data as List<SanatanAutoPay>?
        if (list != null && !list.isEmpty()) {
            screen.sanatanPay.value = list.get(0)
        }
    }
}
