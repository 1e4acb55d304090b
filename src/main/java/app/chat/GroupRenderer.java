/*
 * One Compose content lambda shared by five screens, with kind choosing which composable to render
 * from three captured objects. A caller must pair each kind with matching object types, because
 * every branch casts owner, this$0 and member differently.
 */
package app.chat;

import app.bottomsheet.UserContext;
import app.content.BannerListKt;
import app.gyan.viewer.PortraitViewerScreen;
import app.home.HomeContext;
import app.music.MessageWindow;
import app.music.SupportChatViewKt;
import com.dalriza.sanatan.data.GroupMember;
import com.dalriza.sanatan.data.SanatanGroup;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class GroupRenderer implements Function2 {
    public final int kind;
    public final Object member;
    public final Object owner;
    public final Object this$0;

    /**
     * The first three arguments map to owner, this$0 and member. kind is taken from the last int.
     */
    public GroupRenderer(Object obj, Object obj2, Object obj3, int i, int i2) {
        this.kind = i2;
        this.owner = obj;
        this.this$0 = obj2;
        this.member = obj3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        N0.i_2 composer = (N0.i_2) obj;
        ((Integer) obj2).getClass();
        switch (i) {
            // Group details take a screen, a group and a member.
            case 0:
                GroupHomeScreenKt.GroupDetails((GroupHomeScreen) this.owner, (SanatanGroup) this.this$0, (GroupMember) this.member, composer, J7.d_2.z(1));
                return Unit.INSTANCE;
            // The portrait viewer is called on its host with a user context and a string.
            case 1:
                ((PortraitViewerScreen.PortraitViewerHost) this.owner).showViewer((UserContext) this.this$0, (String) this.member, composer, J7.d_2.z(385));
                return Unit.INSTANCE;
            // Kind 2 renders a banner list from a home context, a list and an F0.a0_2.
            case 2:
                BannerListKt.BannerList((HomeContext) this.owner, (List) this.this$0, (F0.a0_2) this.member, composer, J7.d_2.z(385));
                return Unit.INSTANCE;
            // The support chat view takes a message window and two V0.b_2 content blocks, with
            // flags 433 where the others use 385.
            case 3:
                SupportChatViewKt.SupportChatView((MessageWindow) this.owner, (V0.b_2) this.this$0, (V0.b_2) this.member, composer, J7.d_2.z(433));
                return Unit.INSTANCE;
            // Any kind above 3 falls through to n7.a_2.g with an f4.e_2, an X0.e_2 and a V0.b_2.
            default:
                n7.a_2.g((f4.e_2) this.owner, (X0.e_2) this.this$0, (V0.b_2) this.member, composer, J7.d_2.z(385));
                return Unit.INSTANCE;
        }
    }
}
