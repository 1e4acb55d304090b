package app.profile

import androidx.compose.runtime.MutableState
import app.network.ApiService
import com.dalriza.sanatan.data.CallRequest

suspend fun callRequestCoroutine(
    component: CallRequestComponent,
    isLoading: MutableState<Boolean>,
    callRequested: MutableState<Boolean>
) {
    isLoading.value = true
    // If callVip throws, neither flag is reset, so isLoading stays true.
    ApiService.appService.callVip(
        CallRequest(component.userContext.user.phone ?: "")
    )
    callRequested.value = true
    isLoading.value = false

}
