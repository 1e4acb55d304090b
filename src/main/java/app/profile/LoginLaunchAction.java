package app.profile;

import com.dalriza.sanatan.SanatanApplication;

import A9.a_2;
import B9.o_2;
import f.m_2;
import N0.l0_2;
import m9.v_2;

public final class LoginLaunchAction implements a_2 {
    public final GoogleLoginHelper $viewModel;
    public final m_2 $loginLauncher;
    public final l0_2 $loggedInState;

    public LoginLaunchAction(GoogleLoginHelper vm, m_2 launcher, l0_2 loggedInState) {
        this.$viewModel = vm;
        this.$loginLauncher = launcher;
        this.$loggedInState = loggedInState;
    }

    @Override // A9.a_2
    public final Object b() {
        l0_2 loggedInState = this.$loggedInState;
        SanatanApplication sanatanApplication = SanatanApplication.instance;
        // Without network nothing happens: the logged-in flag keeps its value and no launch is
        // tried.
        if (SanatanApplication.Companion.getInstance().networkAvailable) {
            // The flag is set before the launch and stays true even if the launch throws.
            loggedInState.setValue(true);
            GoogleLoginHelper vm = this.$viewModel;
            m_2 launcher = this.$loginLauncher;
            vm.getClass();
            o_2.f("loginLauncher", launcher);
            try {
                launcher.a(vm.signInClient.c());
            } catch (Exception e) {
                vm.onError.b();
            }
        }
        return v_2.a;
    }
}
