/*
 * Gates the join check behind premium status. Premium users get a JoinStatusEffect coroutine, and
 * everyone else is shown the VIP bottom sheet.
 */
package app.chat;

import androidx.compose.runtime.MutableState;
import app.vip.PremiumSheetsKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PremiumGateAction implements Function0 {
    public final CoroutineScope $scope;
    public final GroupHomeScreen viewModel;
    public final MutableState $state$delegate;

    public PremiumGateAction(GroupHomeScreen groupHomeScreen, CoroutineScope coroutineScope, MutableState mutableState) {
        this.viewModel = groupHomeScreen;
        this.$scope = coroutineScope;
        this.$state$delegate = mutableState;
    }

    @Override
    public final Object invoke() {
        GroupHomeScreen groupHomeScreen = this.viewModel;
        if (groupHomeScreen.getUserContext().getUser().isPremium()) {
            // The effect runs on the IO dispatcher inside the scope supplied by the caller, so it
            // is tied to that scope's lifetime. The state it receives is the captured delegate.
            BuildersKt.launch(this.$scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (Function2) new JoinStatusEffect(groupHomeScreen, this.$state$delegate, null));
        } else {
            // Non-premium users see only the VIP sheet, and no coroutine is started for them.
            groupHomeScreen.setDisplayMode(PremiumSheetsKt.getVipBottomSheetGroup());
        }
        return Unit.INSTANCE;
    }
}
