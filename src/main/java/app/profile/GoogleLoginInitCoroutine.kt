/*
 * Runs a silent sign-in on the helper's sign-in client as a coroutine body and discards any
 * exception it throws.
 */
package app.profile

import kotlinx.coroutines.CoroutineScope

internal class GoogleLoginInitCoroutine(
    private val handler: GoogleLoginHelper,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            handler.signInClient.silentSignIn()
        } catch (e: Exception) {
            // failures are ignored
        }
    }
}
