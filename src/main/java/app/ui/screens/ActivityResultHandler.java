/*
 * Dispatches on a `kind` fixed at construction. Kind 0 stores whether a `StateResult` succeeded
 * into a `MutableState`. Kind 1 stores an integer into a `MutableState`. Every other kind finishes
 * a Google sign-in from an `ActivityResult`, with `target` as the `GoogleLoginHelper`. The ID
 * token read from the result intent goes to a `HandleTokenCoroutine` on a main-dispatcher scope; a
 * missing token or any exception calls the helper's `onError` instead.
 */
package app.ui.screens;

import android.util.Log;
import app.profile.GoogleLoginHelper;
import app.profile.HandleTokenCoroutine;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import com.google.android.gms.common.api.ApiException;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import androidx.activity.result.ActivityResult;
import androidx.compose.runtime.MutableState;
import typography.StateResult;

public final class ActivityResultHandler implements Function1 {
    /**
     * Selects the branch in `invoke`. The runtime types of `target` and of the invoked value must
     * match it, or the casts throw `ClassCastException`.
     */
    public final int kind;
    public final Object target;

    public ActivityResultHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                StateResult stateResult = (StateResult) value;
                Intrinsics.checkNotNullParameter(stateResult, "it");
                ((MutableState) this.target).setValue(stateResult.isSuccess());
                return Unit.INSTANCE;
            case 1:
                ((Number) value).intValue();
                ((MutableState) this.target).setValue(Integer.valueOf(((Integer) value).intValue()));
                return Unit.INSTANCE;
            default:
                ActivityResult activityResult = (ActivityResult) value;
                Intrinsics.checkNotNullParameter(activityResult, "result");
                // Any kind other than 0 or 1 reaches this branch, so `target` must be a
                // `GoogleLoginHelper` and the value an `ActivityResult`.
                GoogleLoginHelper googleLoginHelper = (GoogleLoginHelper) this.target;
                Function0<Unit> onError = googleLoginHelper.getOnError();
                try {
                    // `getResult(ApiException.class)` rethrows a failed sign-in task as an
                    // `ApiException`, which the catch below turns into an `onError` call.
                    String idToken = ((GoogleSignInAccount) GoogleSignIn.getSignedInAccountFromIntent(activityResult.getData())
                            .getResult(ApiException.class)).getIdToken();
                    // An account without an ID token has nothing to hand on, so it is reported
                    // through `onError` instead of launching the coroutine.
                    if (idToken == null) {
                        onError.invoke();
                        return Unit.INSTANCE;
                    }
                    // The launch returns at once on a scope made for this call, so this method
                    // returns `Unit` before the token has been handled.
                    BuildersKt.launch$default(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), null, null, new HandleTokenCoroutine(idToken, googleLoginHelper, null), 3, null);
                    return Unit.INSTANCE;
                } catch (Exception e) {
                    // Every exception, not only `ApiException`, is logged and then reported
                    // through the same `onError` callback.
                    Log.e("GoogleLoginHandler", "Google sign-in failed", e);
                    onError.invoke();
                    return Unit.INSTANCE;
                }
        }
    }
}
