/*
 * Fills the chat LazyColumn with one item per message in the screen's message list. Each item is
 * rendered by a MessageItemRenderer that shares the list state and click handler given at
 * construction.
 */
package app.chat;

import app.postquery.PostScoreLoader;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LazyListBuilder implements Function1 {
    public final C0.J_2 listState;
    public final f.m_2 onItemClick;
    public final GroupChatScreen viewModel;

    public LazyListBuilder(GroupChatScreen groupChatScreen, C0.J_2 listState, f.m_2 onItemClick) {
        this.viewModel = groupChatScreen;
        this.listState = listState;
        this.onItemClick = onItemClick;
    }

    @Override
    public final Object invoke(Object obj) {
        C0.G_2 scope = (C0.G_2) obj;
        B9.o_2.f("$this$LazyColumn", scope);
        GroupChatScreen groupChatScreen = this.viewModel;
        // The item count is read from the current value of the message list's items when this
        // builder runs, so the column shows as many rows as that snapshot holds.
        int itemCount = ((j4.q_2) groupChatScreen.getMessageList().items.getValue()).d();
        PostScoreLoader postScoreLoader = new PostScoreLoader(2, groupChatScreen);
        MessageItemRenderer messageItemRenderer = new MessageItemRenderer(groupChatScreen, this.listState, this.onItemClick);
        // A PostScoreLoader of kind 2 is passed with the count, and the row content is wrapped in
        // V0.b_2 under the fixed key -465723955.
        C0.E_2.g(scope, itemCount, postScoreLoader, new V0.b_2(-465723955, true, messageItemRenderer), 4);
        return Unit.INSTANCE;
    }
}
