/*
 * Starts the sign-in flow when the application singleton reports the network as available: it sets
 * the logged-in state to true and launches the helper's sign-in intent through the given launcher.
 * With no network it does nothing. Any exception from launching goes to the helper's onError
 * callback, after the state has already been set to true.
 */
package app.profile;

import com.dalriza.sanatan.SanatanApplication;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import androidx.activity.result.ActivityResultLauncher;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;

public final class LoginLaunchAction implements Function0 {
    public final GoogleLoginHelper $viewModel;
    public final ActivityResultLauncher $loginLauncher;
    public final MutableState $loggedInState;

    public LoginLaunchAction(GoogleLoginHelper vm, ActivityResultLauncher launcher, MutableState loggedInState) {
        this.$viewModel = vm;
        this.$loginLauncher = launcher;
        this.$loggedInState = loggedInState;
    }

    @Override // A9.a_2
    public final Object invoke() {
        MutableState loggedInState = this.$loggedInState;
        SanatanApplication sanatanApplication = SanatanApplication.instance;
        // The network flag is read from the application singleton each time the action runs, not
        // captured when it is built.
        if (SanatanApplication.Companion.getInstance().networkAvailable) {
            loggedInState.setValue(true);
            GoogleLoginHelper vm = this.$viewModel;
            ActivityResultLauncher launcher = this.$loginLauncher;
            vm.getClass();
            Intrinsics.checkNotNullParameter(launcher, "loginLauncher");
            try {
                launcher.launch(vm.getSignInClient().getSignInIntent());
            } catch (Exception e) {
                vm.getOnError().invoke();
            }
        }
        return Unit.INSTANCE;
    }
}
