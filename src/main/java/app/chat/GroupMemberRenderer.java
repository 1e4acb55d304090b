/*
 * Compose content lambda that renders GroupJoinButton for one member of a group screen, using the
 * screen, group state and member captured at construction.
 */
package app.chat;

import com.dalriza.sanatan.data.GroupMember;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class GroupMemberRenderer implements Function2 {
    public final int $$changed;
    public final GroupMember $member;
    public final GroupState $state;
    public final GroupHomeScreen viewModel;

    public GroupMemberRenderer(GroupHomeScreen groupHomeScreen, GroupState groupState, GroupMember groupMember, int i) {
        this.viewModel = groupHomeScreen;
        this.$state = groupState;
        this.$member = groupMember;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        N0.i_2 composer = (N0.i_2) obj;
        ((Integer) obj2).getClass();
        // The captured changed bits are OR-ed with 1 before being passed through J7.d_2.z. For
        // example, 4 becomes 5.
        GroupHomeScreenKt.GroupJoinButton(this.viewModel, this.$state, this.$member, composer, J7.d_2.z(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
