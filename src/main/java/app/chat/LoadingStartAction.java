/*
 * Starts group creation: marks the screen as loading, then launches a coroutine that receives the
 * result and error states.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LoadingStartAction implements Function0 {
    public final N0.l0_2 $error$delegate;
    public final N0.l0_2 $loading$delegate;
    public final N0.l0_2 $showResult$delegate;
    public final GroupCreateScreen viewModel;

    public LoadingStartAction(N0.l0_2 mutableState, GroupCreateScreen groupCreateScreen, N0.l0_2 mutableState2, N0.l0_2 mutableState3) {
        this.$loading$delegate = mutableState;
        this.viewModel = groupCreateScreen;
        this.$showResult$delegate = mutableState2;
        this.$error$delegate = mutableState3;
    }

    @Override
    public final Object invoke() {
        N0.l0_2 mutableState = this.$loading$delegate;
        Boolean bool = Boolean.TRUE;
        // The loading state is set to true before the coroutine is handed to L9.e_2.c. It is never
        // reset here, so clearing it is left to CreateScreenCoroutine or the states it receives.
        mutableState.setValue(bool);
        L9.e_2.c(L9.D_2.a(L9.T_2.b), null, new CreateScreenCoroutine(this.viewModel, this.$showResult$delegate, this.$error$delegate, null), 3);
        return Unit.INSTANCE;
    }
}
