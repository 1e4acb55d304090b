/*
 * Decides what pressing a group's entry point does, from the join state, the user's premium status
 * and whether a member record exists.
 */
package app.chat;

import app.bottomsheet.NegateIntLambda;
import app.vip.PremiumSheetsKt;
import com.dalriza.sanatan.data.GroupMember;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PremiumCheckAction implements Function0 {
    public final GroupMember $member;
    public final GroupState $state;
    public final GroupHomeScreen viewModel;

    public PremiumCheckAction(GroupState groupState, GroupHomeScreen groupHomeScreen, GroupMember groupMember) {
        this.$state = groupState;
        this.viewModel = groupHomeScreen;
        this.$member = groupMember;
    }

    @Override
    public final Object invoke() {
        GroupState groupState = this.$state;
        boolean joined = groupState.getJoined();
        GroupHomeScreen groupHomeScreen = this.viewModel;
        // Navigation happens when the user has joined, or is premium and has a member record. For
        // key "abc" and group id 42, the route is "group/abc/42".
        if (joined || (groupHomeScreen.getUserContext().getUser().isPremium() && this.$member != null)) {
            groupHomeScreen.navigate("group/" + groupState.getKey() + "/" + groupHomeScreen.getGroupId(), new NegateIntLambda(0));
        } else if (groupHomeScreen.getUserContext().getUser().isPremium()) {
            groupHomeScreen.setDisplayMode(GroupHomeScreenKt.getGroupJoinBottomKey());
        } else {
            groupHomeScreen.setDisplayMode(PremiumSheetsKt.getVipBottomSheetGroup());
        }
        return Unit.INSTANCE;
    }
}
