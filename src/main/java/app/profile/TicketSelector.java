/*
 * One-argument callback that writes into a shared state, with the behaviour picked by the id. Id 0
 * takes a text-field value and stores it only when its text is under 12 characters. Any other id
 * stores the received support ticket as given, after a non-null check.
 */
package app.profile;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.runtime.MutableState;
import com.dalriza.sanatan.data.SupportTicket;
import kotlin.Unit;

public final class TicketSelector implements Function1 {
    public final int $r8$classId;
    public final MutableState $selectedState;

    public TicketSelector(MutableState selectedState, int classId) {
        this.$r8$classId = classId;
        this.$selectedState = selectedState;
    }

    @Override // A9.l_2
    public final Object invoke(Object obj) {
        switch (this.$r8$classId) {
            case 0:
                TextFieldValue textFieldValue = (TextFieldValue) obj;
                Intrinsics.checkNotNullParameter(textFieldValue, "it");
                // Accept the new text only while it stays shorter than 12 characters.
                if (textFieldValue.getAnnotatedString().getText().length() < 12) {
                    this.$selectedState.setValue(textFieldValue);
                }
                break;
            default:
                SupportTicket supportTicket = (SupportTicket) obj;
                Intrinsics.checkNotNullParameter(supportTicket, "it");
                this.$selectedState.setValue(supportTicket);
                break;
        }
        return Unit.INSTANCE;
    }
}
