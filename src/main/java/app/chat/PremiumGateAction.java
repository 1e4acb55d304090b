package app.chat;

import app.vip.PremiumSheetsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PremiumGateAction implements Function0 {
    public final L9.C_2 $scope;
    public final GroupHomeScreen viewModel;
    public final N0.l0_2 $state$delegate;

    public PremiumGateAction(GroupHomeScreen groupHomeScreen, L9.C_2 coroutineScope, N0.l0_2 mutableState) {
        this.viewModel = groupHomeScreen;
        this.$scope = coroutineScope;
        this.$state$delegate = mutableState;
    }

    @Override
    public final Object invoke() {
        GroupHomeScreen groupHomeScreen = this.viewModel;
        // Only premium users start JoinStatusEffect, in the caller's scope. Everyone else sees the
        // premium sheet and no coroutine starts.
        if (groupHomeScreen.session.user.isPremium()) {
            S9.b_2 dispatcher = L9.T_2.b;
            L9.e_2.c(this.$scope, dispatcher, new JoinStatusEffect(groupHomeScreen, this.$state$delegate, null), 2);
        } else {
            groupHomeScreen.showSheet(PremiumSheetsKt.premiumSheet);
        }
        return Unit.INSTANCE;
    }
}
