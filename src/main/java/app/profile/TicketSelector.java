package app.profile;

import A9.l_2;
import B9.o_2;
import P1.E_2;
import N0.l0_2;
import com.dalriza.sanatan.data.SupportTicket;
import m9.v_2;

public final class TicketSelector implements l_2 {
    public final int $r8$classId;
    public final l0_2 $selectedState;

    public TicketSelector(l0_2 selectedState, int classId) {
        this.$r8$classId = classId;
        this.$selectedState = selectedState;
    }

    @Override // A9.l_2
    public final Object c(Object obj) {
        // Id 0 takes text-field edits; any other id stores the chosen ticket without checks.
        switch (this.$r8$classId) {
            case 0:
                E_2 textFieldValue = (E_2) obj;
                o_2.f("it", textFieldValue);
                // Accept the new text only while it stays shorter than 12 characters.
                if (textFieldValue.a.x.length() < 12) {
                    // Longer input is dropped, so the state keeps its previous value, at most 11
                    // characters long.
                    this.$selectedState.setValue(textFieldValue);
                }
                break;
            default:
                SupportTicket supportTicket = (SupportTicket) obj;
                o_2.f("it", supportTicket);
                this.$selectedState.setValue(supportTicket);
                break;
        }
        return v_2.a;
    }
}
