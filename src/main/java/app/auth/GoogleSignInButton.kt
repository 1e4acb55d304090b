/*
 * A single loading flag drives the button. It disables further taps, and while it is set a spinner
 * replaces the Google logo and label. A tap launches a coroutine that runs three steps in order:
 * the credential request, the token exchange on the IO dispatcher, then the callback. The flag is
 * cleared in finally, whichever way the attempt ends.
 */
package app.auth

import android.util.Log
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import app.database.ColorPalette
import app.network.ApiService
import app.network.ResponseMapper
import app.ui.screens.AppColors
import app.ui.screens.DText
import app.ui.screens.spinnerDemo
import com.dalriza.sanatan.R
import com.dalriza.sanatan.data.Token
import com.dalriza.sanatan.data.TokenRequest
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * "Continue with Google": gets a Google ID token through the Credential Manager, exchanges it at
 * the backend (googleLogin) for the account Token and hands that to onToken on the main thread.
 * A cancelled or failed sign-in only stops the spinner.
 */
@Composable
fun GoogleSignInButton(text: String, onToken: (Token) -> Unit) {
    val context = LocalContext.current
    // Read during composition because stringResource is composable and cannot be called inside the
    // click lambda; it is the client id given to the Google sign-in option.
    val clientId = stringResource(R.string.default_web_client_id)
    // Ties the sign-in coroutine to this composition, so leaving the screen cancels a request
    // still in flight.
    val scope = rememberCoroutineScope()
    val loading = remember { mutableStateOf(false) }

    Box(
        modifier = Modifier
            .height(54.dp)
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .background(ColorPalette.Basics.white, CircleShape)
            .border(BorderStroke(1.dp, ColorPalette.Basics.black), CircleShape)
            .clickable(enabled = !loading.value) {
                // Set before the launch, so a second tap during the request is ignored through
                // clickable(enabled = !loading).
                loading.value = true
                scope.launch {
                    try {
                        val request = GetCredentialRequest.Builder()
                            .addCredentialOption(GetSignInWithGoogleOption.Builder(clientId).build())
                            .build()
                        // Suspends while the system sign-in UI is shown; a dismissed dialog or a
                        // missing account throws and ends in the catch below.
                        val credential = CredentialManager.create(context).getCredential(context, request).credential
                        // Any other credential type is ignored: onToken is not called and the
                        // spinner simply stops.
                        if (credential is CustomCredential && credential.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL) {
                            val idToken = GoogleIdTokenCredential.createFrom(credential.data).idToken
                            // Only the network exchange moves to IO. The result comes back to the
                            // composition's scope, so onToken runs on the main thread.
                            val token = withContext(Dispatchers.IO) {
                                ResponseMapper<Token?>().unwrap(ApiService.appService.googleLogin(TokenRequest(idToken))).data
                            }
                            // A response without token data ends the attempt without calling
                            // onToken.
                            if (token != null) onToken(token)
                        }
                    } catch (e: Exception) {
                        Log.e("GoogleSignIn", "Sign-in failed", e)
                    } finally {
                        // Runs after success as well, so the button shows its label again once
                        // onToken returns.
                        loading.value = false
                    }
                }
            },
        contentAlignment = Alignment.Center
    ) {
        if (loading.value) {
            spinnerDemo()
        } else {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Image(painterResource(R.drawable.google), "Google", Modifier.size(24.dp))
                Spacer(Modifier.size(16.dp))
                DText(text, AppColors.body, color = ColorPalette.Basics.black)
            }
        }
    }
}
