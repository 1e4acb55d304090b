package app.mantra.player;

import app.bottomsheet.MessageHelper;
import app.state.StateUpdateAction;

import android.content.Context;

import com.dalriza.sanatan.data.Post;
import com.dalriza.sanatan.data.User;

import java.util.Iterator;
import java.util.Map;

/**
 * Handles the permission request result. Any denial shows a message and stops; otherwise the post
 * is set as ringtone.
 */
public final class PermissionResultHandler implements A9.l_2 {
    public final Context $context;
    public final Post $post;
    public final RingtoneState $viewModel;
    public final f.m_2 $writeSettingsLauncher;
    public final N0.l0_2 $showPermissionDialog$delegate;

    public PermissionResultHandler(Context context, Post post, RingtoneState ringtoneState, f.m_2 m_2Var, N0.l0_2 mutableState) {
        this.$context = context;
        this.$post = post;
        this.$viewModel = ringtoneState;
        this.$writeSettingsLauncher = m_2Var;
        this.$showPermissionDialog$delegate = mutableState;
    }

    @Override
    public final Object c(Object obj) {
        Map permissionsGranted = (Map) obj;
        B9.o_2.f("permissionsGranted", permissionsGranted);
        RingtoneState viewModel = this.$viewModel;
        checkGrants:
        {
            // An empty result map counts as all granted and goes straight to setting the ringtone.
            if (!permissionsGranted.isEmpty()) {
                Iterator it = permissionsGranted.entrySet().iterator();
                // Stops at the first false entry. The labelled break skips the denial message only
                // when every entry is true.
                do {
                    if (!it.hasNext()) {
                        break checkGrants;
                    }
                } while (((Boolean) ((Map.Entry) it.next()).getValue()).booleanValue());
                // At least one permission was denied
                MessageHelper.showMessage(viewModel.strings.getGrant_permission());
                return m9.v_2.a;
            }
        }
        // The user is read at the moment the result arrives, not when the request was made.
        User loadUser = viewModel.userState.user;
        StateUpdateAction action = new StateUpdateAction(this.$showPermissionDialog$delegate, 1);
        RingtoneLauncher.setAsRingtone(this.$context, this.$post, loadUser, this.$writeSettingsLauncher, action);
        return m9.v_2.a;
    }
}
