/*
 * Submits a support ticket when the application singleton reports the network as available. It
 * hands the callback and the name, phone, email, message and busy states to a UserAddressJob,
 * which is passed to e_2.c with a new scope. When offline, nothing happens and every state keeps
 * its value.
 */
package app.profile;

import A9.a_2;
import com.dalriza.sanatan.SanatanApplication;

import L9.D_2;
import L9.T_2;
import L9.e_2;
import N0.l0_2;
import m9.v_2;

public final class SubmitTicketAction implements a_2 {
    public final a_2 $onSubmit;
    public final l0_2 $nameState;
    public final l0_2 $phoneState;
    public final l0_2 $emailState;
    public final l0_2 $messageState;
    public final l0_2 $busyState;

    /**
     * The five states must come in the order name, phone, email, message, busy, because each is
     * stored into the field at that position.
     */
    public SubmitTicketAction(a_2 voidAction, l0_2 mutableState, l0_2 mutableState2, l0_2 mutableState3, l0_2 mutableState4, l0_2 mutableState5) {
        this.$onSubmit = voidAction;
        this.$nameState = mutableState;
        this.$phoneState = mutableState2;
        this.$emailState = mutableState3;
        this.$messageState = mutableState4;
        this.$busyState = mutableState5;
    }

    @Override // A9.a_2
    public final Object b() {
        l0_2 name = this.$nameState;
        l0_2 phone = this.$phoneState;
        l0_2 email = this.$emailState;
        l0_2 message = this.$messageState;
        l0_2 busy = this.$busyState;
        SanatanApplication app = SanatanApplication.instance;
        // When offline this method sets no state and reports nothing; it simply returns v_2.a.
        if (SanatanApplication.Companion.getInstance().networkAvailable) {
            e_2.c(D_2.a(T_2.b), null, new ReferralPayoutScreenKt.UserAddressJob(this.$onSubmit, name, phone, email, message, busy, null), 3);
        }
        return v_2.a;
    }
}
