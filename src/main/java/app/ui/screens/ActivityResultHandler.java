package app.ui.screens;

import android.util.Log;
import app.profile.GoogleLoginHelper;
import app.profile.HandleTokenCoroutine;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import coroutines.BuildersKt;
import coroutines.CoroutineScopeFactory;
import coroutines.MainDispatcher;
import errors.ApiException;
import functions.Function1;
import intrinsics.Intrinsics;
import lang.Unit;
import results.ActivityResult;
import runtime.MutableState;
import app.media.ActionTask;
import typography.StateResult;

/**
 * kind selects how value is read. Kinds 0 and 1 write into a MutableState target, and any other
 * kind finishes a Google sign-in for a GoogleLoginHelper.
 */
public final class ActivityResultHandler implements Function1 {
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
                Intrinsics.checkNotNullParameter("it", stateResult);
                ((MutableState) this.target).setValue(stateResult.isSuccess());
                return Unit.INSTANCE;
            case 1:
                ((Number) value).intValue();
                ((MutableState) this.target).setValue(Integer.valueOf(((Integer) value).intValue()));
                return Unit.INSTANCE;
            default:
                ActivityResult activityResult = (ActivityResult) value;
                Intrinsics.checkNotNullParameter("result", activityResult);
                GoogleLoginHelper googleLoginHelper = (GoogleLoginHelper) this.target;
                ActionTask onError = googleLoginHelper.onError;
                try {
                    // getResult throws ApiException when sign-in failed. The catch below logs it
                    // and calls onError, so every failure path ends in onError.
                    String idToken = ((GoogleSignInAccount) GoogleSignIn.getSignedInAccountFromIntent(activityResult.data)
                            .getResult(ApiException.class)).y;
                    // An account without a token also counts as a failure.
                    if (idToken == null) {
                        onError.execute();
                        return Unit.INSTANCE;
                    }
                    // invoke returns before HandleTokenCoroutine finishes with the token.
                    BuildersKt.launch(CoroutineScopeFactory.create(MainDispatcher.main), null, new HandleTokenCoroutine(idToken, googleLoginHelper, null), 3);
                    return Unit.INSTANCE;
                } catch (Exception e) {
                    Log.e("GoogleLoginHandler", "Google sign-in failed", e);
                    onError.execute();
                    return Unit.INSTANCE;
                }
        }
    }
}
