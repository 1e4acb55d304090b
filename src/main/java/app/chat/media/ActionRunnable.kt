/*
 * Runs one of three actions behind a single no-argument callback, chosen by kind: opening a group
 * question's answer screen, switching the launcher icon alias, or downloading a payment receipt.
 * The three untyped fields are cast inside each branch, so what they must hold depends wholly on
 * kind. A value of the wrong type throws ClassCastException only when invoke runs. The first two
 * branches check the user's tier first and show a bottom sheet instead of acting.
 */
package app.chat.media

import android.app.DownloadManager
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import androidx.compose.runtime.MutableState
import app.bottomsheet.NegateIntLambda
import app.bottomsheet.vipBottomSheetGroup
import app.bottomsheet.eliteBottomSheet
import app.group.groupJoinBottomKey
import app.profile.AppIconPage
import app.profile.PremiumIcon
import com.dalriza.sanatan.data.GroupMember
import com.dalriza.sanatan.data.GroupQuestion
import com.dalriza.sanatan.data.SanatanPaymentRequest

private class ActionRunnable(

    private val first: Any,
    private val second: Any,
    private val third: Any,
    private val kind: Int
) : () -> Unit {

    override fun invoke() {
        // Any kind other than 0 or 1 falls through to the receipt download branch.
        when (kind) {
            0 -> {
                val repo = first as GifRepo
                // The premium check runs before the membership check, so a non-premium user sees
                // the VIP sheet whether or not a member is selected.
                if (!repo.userState.user.isPremium()) {
                    repo.showSheet(vipBottomSheetGroup)
                    return
                }
                // second may be null, and a null member shows the join sheet instead of
                // navigating.
                val selected = second as GroupMember?
                if (selected == null) {
                    repo.showSheet(groupJoinBottomKey)
                    return
                }
                val q = third as GroupQuestion
                // The route joins the repo's group id and the question id, so group g1 and
                // question q7 give group/answer/g1/q7.
                repo.navigate(
                    "group/answer/${repo.group._id}/${q._id}",
                    NegateIntLambda(0)
                )
            }

            1 -> {
                val p = first as AppIconPage
                if (!p.userState.user.isElite()) {
                    p.showSheet(eliteBottomSheet)
                    return
                }

                // third is a MutableState, and its value is read when the callback runs, not when
                // it was built.
                val icon = (third as MutableState<*>).value as PremiumIcon
                val context = second as Context
                val pm = context.packageManager
                // The component class name is the package prefix plus the icon's alias, so each
                // alias must name a component of this app.
                val target = ComponentName(context, "com.dalriza.sanatan.${icon.alias}")

                // Enable the chosen launcher alias and disable all others
                if (pm.getComponentEnabledSetting(target) != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                    // Settings change only when the target is not already enabled; if it is
                    // already on, the other aliases are left untouched. DONT_KILL_APP asks the
                    // system not to kill the app's process for the change.
                    pm.setComponentEnabledSetting(
                        target,
                        PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                        PackageManager.DONT_KILL_APP
                    )
                    // Entries are compared by alias, so every entry whose alias differs from the
                    // chosen one is disabled.
                    for (other in PremiumIcon.entries) {
                        if (other.alias != icon.alias) {
                            pm.setComponentEnabledSetting(
                                ComponentName(
                                    context,
                                    "com.dalriza.sanatan.${other.alias}"
                                ),
                                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                                PackageManager.DONT_KILL_APP
                            )
                        }
                    }
                }
            }

            else -> {
                val pdfLink = (second as SanatanPaymentRequest).url
                // In this branch first is the Context, second is the payment request and third is
                // a boolean state.
                val dm = (first as Context).getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

                // enqueue only queues the download, and its returned id is ignored. The
                // notification stays visible during the download and after it completes. The
                // boolean state is set to true straight after queuing, before the download
                // finishes.
                dm.enqueue(
                    DownloadManager.Request(Uri.parse(pdfLink))
                        .setTitle("Receipt")
                        .setNotificationVisibility(
                            DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
                        )
                )

                (third as MutableState<Boolean>).value = true
            }
        }
    }
}
