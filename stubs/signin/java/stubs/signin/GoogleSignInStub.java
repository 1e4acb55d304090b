// Stand-in for Google's sign-in service (Google Play services' Credential Manager provider): answers "Sign in with Google" with the account of the setting signin.account.
package stubs.signin;

import android.content.Context;
import android.os.CancellationSignal;
import android.util.Base64;
import androidx.credentials.ClearCredentialStateRequest;
import androidx.credentials.CreateCredentialRequest;
import androidx.credentials.CreateCredentialResponse;
import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.CredentialOption;
import androidx.credentials.CredentialProvider;
import androidx.credentials.GetCredentialRequest;
import androidx.credentials.GetCredentialResponse;
import androidx.credentials.exceptions.ClearCredentialException;
import androidx.credentials.exceptions.ClearCredentialUnsupportedException;
import androidx.credentials.exceptions.CreateCredentialException;
import androidx.credentials.exceptions.CreateCredentialUnsupportedException;
import androidx.credentials.exceptions.GetCredentialException;
import androidx.credentials.exceptions.NoCredentialException;
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption;
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executor;

/**
 * A Credential Manager provider in place of Google's: a request with a Google ID token option is
 * answered, as if the user picked the one account on the device, with a GoogleIdTokenCredential
 * whose ID token is an unsigned JWT (iss, aud = the option's server client id, sub, email, name).
 * The account is the system property {@code signin.account} (default devotee@example.com); its
 * name is the part before the "@".
 *
 * <p>The Credential Manager finds it as it finds Google's provider on devices without the
 * framework's: a service of the app's package whose meta-data
 * {@code androidx.credentials.CREDENTIAL_PROVIDER_KEY} names this class (see {@link #SERVICE}).
 */
public final class GoogleSignInStub implements CredentialProvider {
    /** Service name to register, with the meta-data above, in the app's package. */
    public static final String SERVICE = "stubs.signin.GoogleSignInService";

    public GoogleSignInStub(Context context) {
    }

    @Override
    public boolean isAvailableOnDevice() {
        return true;
    }

    @Override
    public void onGetCredential(Context context, GetCredentialRequest request, CancellationSignal cancellationSignal,
            Executor executor, CredentialManagerCallback<GetCredentialResponse, GetCredentialException> callback) {
        for (CredentialOption option : request.getCredentialOptions()) {
            if (!GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL.equals(option.getType())) continue;
            String clientId = option instanceof GetSignInWithGoogleOption
                    ? ((GetSignInWithGoogleOption) option).getServerClientId()
                    : option.getRequestData().getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_SERVER_CLIENT_ID", "");
            String email = System.getProperty("signin.account", "devotee@example.com");
            String name = email.substring(0, Math.max(0, email.indexOf('@')));
            GoogleIdTokenCredential credential = new GoogleIdTokenCredential.Builder()
                    .setId(email)
                    .setDisplayName(name)
                    .setIdToken(idToken(clientId, email, name))
                    .build();
            executor.execute(() -> callback.onResult(new GetCredentialResponse(credential)));
            return;
        }
        executor.execute(() -> callback.onError(new NoCredentialException("no Google ID token option")));
    }

    /** An unsigned JWT (alg none): header.payload. with an empty signature, base64url. */
    private static String idToken(String clientId, String email, String name) {
        String payload = "{\"iss\":\"https://accounts.google.com\",\"aud\":\"" + clientId + "\",\"sub\":\"" + email
                + "\",\"email\":\"" + email + "\",\"email_verified\":true,\"name\":\"" + name + "\"}";
        return b64("{\"alg\":\"none\",\"typ\":\"JWT\"}") + "." + b64(payload) + ".";
    }

    private static String b64(String s) {
        return Base64.encodeToString(s.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }

    @Override
    public void onCreateCredential(Context context, CreateCredentialRequest request, CancellationSignal cancellationSignal,
            Executor executor, CredentialManagerCallback<CreateCredentialResponse, CreateCredentialException> callback) {
        executor.execute(() -> callback.onError(new CreateCredentialUnsupportedException("sign-in only")));
    }

    @Override
    public void onClearCredential(ClearCredentialStateRequest request, CancellationSignal cancellationSignal,
            Executor executor, CredentialManagerCallback<Void, ClearCredentialException> callback) {
        executor.execute(() -> callback.onResult(null));
    }
}
