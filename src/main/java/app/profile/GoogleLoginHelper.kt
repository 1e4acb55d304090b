/*
 * Creates a Google sign-in client that requests the user's email and an ID token for the given
 * client ID. Construction then immediately starts a sign-out on the IO dispatcher, so any earlier
 * account is cleared before a new sign-in. If that call throws, onError is invoked from the
 * background coroutine.
 */
package app.profile

import android.content.Context
import com.dalriza.sanatan.data.Token
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GoogleLoginHelper(context: Context, val onToken: (Token) -> Unit, clientId: String,val onError: () -> Unit) {
    val signInClient: GoogleSignInClient

    init {
        val builder = com.google.android.gms.auth.api.signin.GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
        builder.requestEmail()
            .requestIdToken(clientId)
        val options = builder.build()
        signInClient = GoogleSignIn.getClient(context, options)

        CoroutineScope(Dispatchers.IO).launch {
            try {
                signInClient.signOut()
            } catch (e: Exception) {
                onError()
            }
        }
    }


}
