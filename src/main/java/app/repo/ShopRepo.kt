package app.repo

import app.network.ResponseMapper
import com.dalriza.sanatan.data.PaymentRequest

object ShopRepo {

    /**
     * The return is nullable, so callers must handle a null status.
     */
    suspend fun checkStatus(id: String): PaymentStatus? {
        val response = ServiceHolder.instance.checkPaymentStatus(PaymentRequest(id))
        return ResponseMapper.unwrap(response).b
    }
}
