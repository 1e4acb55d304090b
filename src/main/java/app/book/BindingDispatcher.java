/*
 * Selects one of six render calls by the kind given at construction and passes them the stored
 * target and data objects along with the first call argument. Each branch casts target and data to
 * the types its callee needs, so a kind paired with mismatched objects fails with
 * ClassCastException on the first invocation. The second argument is unboxed as a Number, but its
 * value is not forwarded. The flag value passed on comes from J7.d_2.z with a constant: 1 in kinds
 * 0 to 4 and 49 in the default branch. Every branch returns m9.v_2.a.
 */
package app.book;

import app.bottomsheet.UserScreen;

import app.chat.GroupHomeScreen;
import app.chat.GroupHomeScreenKt;

import app.profile.FeedbackScreen;
import app.profile.FeedbackScreenKt;
import app.profile.ProfilePage;
import app.profile.ProfileScreenKt2;
import app.profile.SupportScreenKt;

import app.vip.VipPlanComponent;
import app.vip.VipPlanScreenKt;

import com.dalriza.sanatan.data.BookSection;
import com.dalriza.sanatan.data.GroupMember;
import com.dalriza.sanatan.data.Post;

import java.util.Map;

public final class BindingDispatcher implements A9.p_2 {
    public final int kind;
    public final Object target;
    public final Object data;

    public BindingDispatcher(int flags, int kind, Object target, Object data) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    @Override // A9.p_2
    public final Object k(Object composerArg, Object changedArg) {
        // Kinds 0 to 4 are matched exactly; 5 and any other value, including negative ones, reach
        // the default branch that calls VipPlanScreenKt.showCancelConfirmation.
        switch (this.kind) {
            case 0: {
                N0.i_2 composer = (N0.i_2) composerArg;
                ((Number) changedArg).intValue();
                int changed = J7.d_2.z(1);
                BookComposables.sectionContent((UserScreen) this.target, (BookSection) this.data, composer, changed);
                return m9.v_2.a;
            }
            case 1: {
                N0.i_2 composer = (N0.i_2) composerArg;
                ((Number) changedArg).intValue();
                int changed = J7.d_2.z(1);
                GroupHomeScreenKt.JoinAppsRow((GroupHomeScreen) this.target, (GroupMember) this.data, composer, changed);
                return m9.v_2.a;
            }
            case 2: {
                N0.i_2 composer = (N0.i_2) composerArg;
                ((Number) changedArg).intValue();
                int changed = J7.d_2.z(1);
                FeedbackScreenKt.PostItem((FeedbackScreen) this.target, (Post) this.data, composer, changed);
                return m9.v_2.a;
            }
            case 3: {
                N0.i_2 composer = (N0.i_2) composerArg;
                ((Number) changedArg).intValue();
                int changed = J7.d_2.z(1);
                ProfileScreenKt2.SettingsSection((ProfilePage) this.target, (Map.Entry) this.data, composer, changed);
                return m9.v_2.a;
            }
            case 4: {
                N0.i_2 composer = (N0.i_2) composerArg;
                ((Number) changedArg).intValue();
                int changed = J7.d_2.z(1);
                // Unlike the other branches, the target here is a String rather than a screen
                // object, and it is passed together with a Map as data to
                // SupportScreenKt.PointsSection.
                SupportScreenKt.PointsSection((String) this.target, (Map) this.data, composer, changed);
                return m9.v_2.a;
            }
            default: {
                N0.i_2 composer = (N0.i_2) composerArg;
                ((Number) changedArg).intValue();
                int changed = J7.d_2.z(49);
                VipPlanScreenKt.showCancelConfirmation((VipPlanComponent) this.target, (A9.a_2) this.data, composer, changed);
                return m9.v_2.a;
            }
        }
    }
}
