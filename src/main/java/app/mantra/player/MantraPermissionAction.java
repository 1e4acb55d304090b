package app.mantra.player;

import android.content.Context;

import com.dalriza.sanatan.data.Post;
import com.dalriza.sanatan.data.User;

import java.util.ArrayList;

/**
 * Sets the post as ringtone when no permissions are missing. Otherwise it only requests the
 * missing ones.
 */
public final class MantraPermissionAction implements A9.a_2 {
    public final Context $context;
    public final Post $post;
    public final RingtoneState $viewModel;
    public final f.m_2 $permissionLauncher;
    public final f.m_2 $specialAccessLauncher;
    public final N0.l0_2 $showAdDialog$delegate;

    public MantraPermissionAction(Context context, Post post, RingtoneState ringtoneState, f.m_2 m_2Var, f.m_2 m_2Var2, N0.l0_2 mutableState) {
        this.$context = context;
        this.$post = post;
        this.$viewModel = ringtoneState;
        this.$permissionLauncher = m_2Var;
        this.$specialAccessLauncher = m_2Var2;
        this.$showAdDialog$delegate = mutableState;
    }

    @Override
    public final Object b() {
        Context context = this.$context;
        ArrayList arrayList = RingtoneLauncher.requiredPermissions(context);
        // With nothing left to request, the ringtone is set at once, and state action variant 0 is
        // passed along.
        if (arrayList.isEmpty()) {
            User loadUser = this.$viewModel.userState.user;
            EliteStateAction action = new EliteStateAction(this.$showAdDialog$delegate, 0);
            RingtoneLauncher.setAsRingtone(context, this.$post, loadUser, this.$permissionLauncher, action);
        } else {
            // Missing permissions go to the second launcher as a String array. The ringtone is not
            // set on this path.
            this.$specialAccessLauncher.a(arrayList.toArray(new String[0]));
        }
        return m9.v_2.a;
    }
}
