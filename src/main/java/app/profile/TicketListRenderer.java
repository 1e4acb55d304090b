/*
 * Fills a lazy column for the support chat. It first adds a single footer item built from the page
 * and the selected ticket. It then adds one item per entry in the ticket list, each drawn by
 * TicketMessagesItems with the shared state and the page.
 */
package app.profile;

import A9.l_2;
import C0.G_2;
import C0.E_2;
import N0.l0_2;
import V0.b_2;
import com.dalriza.sanatan.data.SupportTicket;
import B9.o_2;
import m9.v_2;

import java.util.List;

public final class TicketListRenderer implements l_2 {
    public final List $tickets;
    public final SupportChatPage $owner;
    public final SupportTicket $selectedTicket;
    public final l0_2 $state;

    public TicketListRenderer(List list, SupportChatPage supportChatPage, SupportTicket supportTicket, l0_2 mutableState) {
        this.$tickets = list;
        this.$owner = supportChatPage;
        this.$selectedTicket = supportTicket;
        this.$state = mutableState;
    }

    @Override // A9.l_2
    public final Object c(Object obj) {
        G_2 LazyColumn = (G_2) obj;
        o_2.f("$this$LazyColumn", LazyColumn);
        SupportTicket selectedTicket = this.$selectedTicket;
        SupportChatPage owner = this.$owner;
        SupportChatScreenKt.TicketFooterItem footerItem = new SupportChatScreenKt.TicketFooterItem(owner, selectedTicket);
        // The footer item is registered before the list items, so its position in the column comes
        // before theirs.
        LazyColumn.b(new b_2(1157639911, true, footerItem));
        List list = this.$tickets;
        int size = list.size();
        l0_2 state = this.$state;
        SupportChatScreenKt.TicketMessagesItems messagesItems = new SupportChatScreenKt.TicketMessagesItems(list, state, owner);
        // The count is taken from the list at call time, so an empty list adds only the footer.
        E_2.g(LazyColumn, size, null, new b_2(519441200, true, messagesItems), 6);
        return v_2.a;
    }
}
