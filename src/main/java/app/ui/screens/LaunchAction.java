package app.ui.screens;

import app.chat.ChatInputHandler;
import app.chat.GroupJoinScreen;
import core.Unit;
import coroutines.BuildersKt;
import coroutines.CoroutineScopeFactory;
import coroutines.DispatcherPool;
import dispatch.MainDispatcherHolder;
import functions.VoidAction;
import runtime.MutableState;
import scheduler.SchedulerDispatcher;

/**
 * Starts the group-join task when run; each run launches a new JoinGroupTask.
 */
public final class LaunchAction implements VoidAction {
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
    public final Object run() {
        SchedulerDispatcher dispatcher = DispatcherPool.DEFAULT;
        // The state holders are passed, not their current values, so the task sees whatever the
        // phone number and pin code hold when it reads them. The scope uses the main dispatcher.
        BuildersKt.launch(CoroutineScopeFactory.create(MainDispatcherHolder.dispatcher), null, new JoinGroupTask(this.$model, this.$repo, this.$phoneNumber$delegate, this.$pinCode$delegate, null), 3);
        return Unit.INSTANCE;
    }
}
