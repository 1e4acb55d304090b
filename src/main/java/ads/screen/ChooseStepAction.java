/*
 * Zero-argument action with two behaviours chosen by type. Type 0 moves a draft-step state one
 * step forward, or closes the sheet once past the end. Any other type calls a captured Function1
 * with a captured MediaScreen.
 */
package ads.screen;

import androidx.compose.runtime.MutableState;

import app.bottomsheet.BottomSheetComponentType;

import com.dalriza.sanatan.data.MediaScreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ChooseStepAction implements Function0 {
    public final int type;
    public final Object target;
    public final Object value;

    public ChooseStepAction(int type, Object target, Object value) {
        this.type = type;
        this.target = target;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                MutableState stepState = (MutableState) this.value;
                // Steps run CHOOSE, then CTA, then DETAIL. From CHOOSE, one call gives CTA and a
                // second gives DETAIL. A third call leaves the state at DETAIL and hides the sheet
                // of the model held in target.
                if (((AdDraftStep) stepState.getValue()) == AdDraftStep.CHOOSE) {
                    stepState.setValue(AdDraftStep.CTA);
                } else if (((AdDraftStep) stepState.getValue()) == AdDraftStep.CTA) {
                    stepState.setValue(AdDraftStep.DETAIL);
                } else {
                    ((AdsScreenModel) this.target).showSheet(BottomSheetComponentType.HIDDEN);
                }
                return Unit.INSTANCE;
            // Every type other than 0 lands here, with target as the Function1 and value as its
            // MediaScreen argument.
            default:
                ((Function1) this.target).invoke((MediaScreen) this.value);
                return Unit.INSTANCE;
        }
    }
}
