/*
 * Handles the set-as-ringtone request from the mantra player. It pauses playback first. Elite
 * users then either set the ringtone straight away or are asked for the missing permissions, while
 * other users are shown the elite upsell bottom sheet.
 */
package app.mantra.player;

import android.content.Context;

import app.actions.ScreenAction;
import app.vip.PremiumSheetsKt;

import com.dalriza.sanatan.data.Post;
import com.dalriza.sanatan.data.User;

import java.util.ArrayList;

public final class MantraEliteAction implements A9.a_2 {
    public final MantraPlayer player;
    public final Context $context;
    public final Post $post;
    public final f.m_2 $permissionLauncher;
    public final f.m_2 $specialAccessLauncher;

    public MantraEliteAction(MantraPlayer mantraPlayer, Context context, Post post, f.m_2 m_2Var, f.m_2 m_2Var2) {
        this.player = mantraPlayer;
        this.$context = context;
        this.$post = post;
        this.$permissionLauncher = m_2Var;
        this.$specialAccessLauncher = m_2Var2;
    }

    @Override
    public final Object b() {
        MantraPlayerViewModel mantraPlayerViewModel = MantraPlayerViewModel.instance;
        // Pausing comes before any branch, so even the non-elite path leaves the player paused.
        mantraPlayerViewModel.pause();
        MantraPlayer mantraPlayer = this.player;
        if (mantraPlayer.userState.user.isElite()) {
            Context context = this.$context;
            // An empty list takes the direct path to setAsRingtone, while a non-empty one goes to
            // the permission request instead.
            ArrayList arrayList = RingtoneLauncher.requiredPermissions(context);
            if (arrayList.isEmpty()) {
                User loadUser = mantraPlayer.userState.user;
                ScreenAction screenAction = new ScreenAction(7, mantraPlayer);
                // A ScreenAction with variant 7 on the player is handed to setAsRingtone, together
                // with the permission launcher.
                RingtoneLauncher.setAsRingtone(context, this.$post, loadUser, this.$permissionLauncher, screenAction);
            } else {
                // The missing permissions are passed to the special-access launcher as a String
                // array, and no ringtone is set in this call.
                this.$specialAccessLauncher.a(arrayList.toArray(new String[0]));
            }
        } else {
            mantraPlayer.setDisplayMode(PremiumSheetsKt.eliteBottomSheet);
        }
        return m9.v_2.a;
    }
}
