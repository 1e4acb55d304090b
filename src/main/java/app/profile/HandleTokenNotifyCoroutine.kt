/*
 * Coroutine body that calls the helper's onError callback. HandleTokenCoroutine launches it on the
 * main dispatcher.
 */
package app.profile

import kotlinx.coroutines.CoroutineScope

internal class HandleTokenNotifyCoroutine(
    private val handler: GoogleLoginHelper,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        handler.onError.invoke()
    }
}
