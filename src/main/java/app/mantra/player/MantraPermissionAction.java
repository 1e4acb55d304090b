/*
 * Starts the set-as-ringtone flow from a RingtoneState. If the permission list is empty it
 * launches the ringtone setter directly; otherwise it requests the listed permissions through the
 * special-access launcher.
 */
package app.mantra.player;

import android.content.Context;

import androidx.activity.result.ActivityResultLauncher;
import androidx.compose.runtime.MutableState;

import com.dalriza.sanatan.data.Post;
import com.dalriza.sanatan.data.User;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MantraPermissionAction implements Function0 {
    public final Context $context;
    public final Post $post;
    public final RingtoneState $viewModel;
    public final ActivityResultLauncher $permissionLauncher;
    public final ActivityResultLauncher $specialAccessLauncher;
    public final MutableState $showAdDialog$delegate;

    public MantraPermissionAction(Context context, Post post, RingtoneState ringtoneState, ActivityResultLauncher m_2Var, ActivityResultLauncher m_2Var2, MutableState mutableState) {
        this.$context = context;
        this.$post = post;
        this.$viewModel = ringtoneState;
        this.$permissionLauncher = m_2Var;
        this.$specialAccessLauncher = m_2Var2;
        this.$showAdDialog$delegate = mutableState;
    }

    @Override
    public final Object invoke() {
        Context context = this.$context;
        // The list alone decides the path: an empty list goes to launchRingTone, and a non-empty
        // list is sent as a String array to the second launcher.
        ArrayList arrayList = RingtoneLauncherKt.requiredPermissions(context);
        if (arrayList.isEmpty()) {
            User loadUser = this.$viewModel.getUserContext().getUser();
            // This EliteStateAction uses variant 0, so whenever it is invoked it sets the
            // ad-dialog state to true.
            EliteStateAction action = new EliteStateAction(this.$showAdDialog$delegate, 0);
            RingtoneLauncherKt.launchRingTone(context, this.$post, loadUser, this.$permissionLauncher, action);
        } else {
            // On this path no ringtone is set in this call, and only the permission request is
            // started.
            this.$specialAccessLauncher.launch(arrayList.toArray(new String[0]));
        }
        return Unit.INSTANCE;
    }
}
