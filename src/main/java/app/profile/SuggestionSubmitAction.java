/*
 * Saves profile edits when the application singleton reports the network as available. It passes
 * the edit screen and four states to a ProfileEditScreenKt.SaveProfileTask, which is given to
 * e_2.c with a new scope. Offline calls do nothing.
 */
package app.profile;

import A9.a_2;
import com.dalriza.sanatan.SanatanApplication;

import L9.D_2;
import L9.T_2;
import L9.e_2;
import N0.l0_2;
import m9.v_2;

public final class SuggestionSubmitAction implements a_2 {
    public final ProfileEditScreen $viewModel;
    public final l0_2 $suggestionState;
    public final l0_2 $phoneState;
    public final l0_2 $nameState;
    public final l0_2 $busyState;

    public SuggestionSubmitAction(ProfileEditScreen profileEditScreen, l0_2 mutableState, l0_2 mutableState2, l0_2 mutableState3, l0_2 mutableState4) {
        this.$viewModel = profileEditScreen;
        this.$suggestionState = mutableState;
        this.$phoneState = mutableState2;
        this.$nameState = mutableState3;
        this.$busyState = mutableState4;
    }

    @Override // A9.a_2
    public final Object b() {
        // The locals sName, sPhone, sHouse and sLandmark hold the suggestion, phone, name and busy
        // states in that order, and SaveProfileTask receives them in that same order.
        l0_2 sName = this.$suggestionState;
        l0_2 sPhone = this.$phoneState;
        l0_2 sHouse = this.$nameState;
        l0_2 sLandmark = this.$busyState;
        SanatanApplication sanatanApplication = SanatanApplication.instance;
        if (SanatanApplication.Companion.getInstance().networkAvailable) {
            e_2.c(D_2.a(T_2.b), null, new ProfileEditScreenKt.SaveProfileTask(this.$viewModel, sName, sPhone, sHouse, sLandmark, null), 3);
        }
        return v_2.a;
    }
}
