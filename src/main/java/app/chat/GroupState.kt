package app.chat

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Brush
import app.database.GradientBrushes
import app.repo.GroupRepository
import com.dalriza.sanatan.R
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The apps of a group's home page (JoinAppsRow): [key] names the route "group/<key>/<groupId>"
 * and the label in GroupHomeExtra.apps. [joined]: the app opens for everyone; the others need a
 * premium member (PremiumCheckAction).
 */
enum class GroupState(val key: String, val icon: Int, val brush: Brush, val joined: Boolean) {
    CHAT("chat", R.drawable.ic_group_chat, GradientBrushes.blueGradient, false),
    QUEST("quest", R.drawable.ic_group_quest, GradientBrushes.highlightGradient, true);
}

/** Opens [app] of the group, behind the app's premium and membership check. */
fun GroupHomeScreen.shareTo(app: GroupState, member: com.dalriza.sanatan.data.GroupMember?) {
    PremiumCheckAction(app, this, member).invoke()
}

/**
 * The join that PremiumGateAction starts for a premium user: [loading] is set while the join
 * request runs.
 */
class JoinStatusEffect(
    private val screen: GroupHomeScreen,
    private val loading: MutableState<Boolean>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        @Suppress("UNCHECKED_CAST")
        val block = suspend {
            loading.value = true
            GroupRepository.instance.joinGroup(screen.groupId)
            loading.value = false
        } as (Continuation<Unit>) -> Any?
        return block(completion)
    }
}
