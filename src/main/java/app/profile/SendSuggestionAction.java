/*
 * Submits a feedback suggestion. It sets the busy state to true, reads the suggestion and phone
 * text from their text-field states, and reads the user's name from the screen's session. It then
 * hands these, together with the subject, the screen and the busy state, to a
 * UserFeedbackSubmitCoroutine passed to e_2.c.
 */
package app.profile;

import A9.a_2;
import B9.o_2;
import P1.E_2;
import N0.l0_2;
import L9.D_2;
import L9.T_2;
import L9.e_2;
import m9.v_2;

public final class SendSuggestionAction implements a_2 {
    public final l0_2 $busyState;
    public final FeedbackScreen $viewModel;
    public final String $subject;
    public final l0_2 $suggestionState;
    public final l0_2 $phoneState;

    public SendSuggestionAction(l0_2 busyState, FeedbackScreen feedbackScreen, String subject, l0_2 suggestionState, l0_2 phoneState) {
        this.$busyState = busyState;
        this.$viewModel = feedbackScreen;
        this.$subject = subject;
        this.$suggestionState = suggestionState;
        this.$phoneState = phoneState;
    }

    @Override // A9.a_2
    public final Object b() {
        Boolean bool = Boolean.TRUE;
        l0_2 sendingState = this.$busyState;
        // Busy is set before any value is read, so it is already true when the coroutine is
        // created with that same state.
        sendingState.setValue(bool);
        // Each text is read once here through .a.x, so the coroutine gets String values taken at
        // this moment, and later edits do not reach this submission.
        String suggestion = ((E_2) this.$suggestionState.getValue()).a.x;
        String phone = ((E_2) this.$phoneState.getValue()).a.x;
        FeedbackScreen feedbackScreen = this.$viewModel;
        String name = feedbackScreen.session.user.getName();
        String subject = this.$subject;
        o_2.f("suggestion", suggestion);
        o_2.f("phone", phone);
        o_2.f("name", name);
        e_2.c(D_2.a(T_2.b), null, new UserFeedbackSubmitCoroutine(subject, suggestion, phone, name, feedbackScreen, sendingState, null), 3);
        return v_2.a;
    }
}
