/*
 * Starts the group-join work as a coroutine on the main dispatcher. It hands the task the input
 * handler, the join screen, and the phone number and PIN state holders themselves rather than
 * their current values.
 */
package app.ui.screens;

import app.chat.ChatInputHandler;
import app.chat.GroupJoinScreen;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;
import kotlinx.coroutines.CoroutineDispatcher;

public final class LaunchAction implements Function0 {
    final ChatInputHandler $model;
    final GroupJoinScreen $repo;
    final MutableState $phoneNumber$delegate;
    final MutableState $pinCode$delegate;

    public LaunchAction(ChatInputHandler chatInputHandler, GroupJoinScreen groupJoinScreen, MutableState mutableState, MutableState mutableState_2) {
        this.$model = chatInputHandler;
        this.$repo = groupJoinScreen;
        this.$phoneNumber$delegate = mutableState;
        this.$pinCode$delegate = mutableState_2;
    }

    @Override
    public final Object invoke() {
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        // A new scope is made on each call. launch returns immediately, so invoke does not wait
        // for the task. The mask 3 keeps context and start at their defaults.
        BuildersKt.launch$default(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), null, null, new JoinGroupTask(this.$model, this.$repo, this.$phoneNumber$delegate, this.$pinCode$delegate, null), 3, null);
        return Unit.INSTANCE;
    }
}
