/*
 * Asks the server for the status of one payment by id and returns the response data string, or
 * null when that data is null.
 */
package app.repo

import app.network.ApiService
import app.network.ResponseMapper
import com.dalriza.sanatan.data.PaymentRequest

object ShopRepo {

    suspend fun checkStatus(id: String): String? {
        val response = ApiService.appService.checkPaymentStatus(PaymentRequest(id))
        return ResponseMapper<String>().unwrap(response).data
    }
}
