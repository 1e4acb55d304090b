/*
 * Zero-argument action with seven behaviours chosen by type. They range from the ads screen's back
 * handling and a VIP plan-change step to small helpers. Those helpers call a function, check
 * whether g() is 0, or return a list.
 */
package ads.screen;

import app.bottomsheet.BottomSheetComponentType;
import app.bottomsheet.ToastHelper;
import app.vip.FetchAutoPayJob;
import app.vip.VipPlanComponent;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import N0.c1_2;

public final class MultiCaseAction implements Function0 {
    public final int type;
    public final Object target;

    public MultiCaseAction(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                AdsScreenModel adsScreenModel = (AdsScreenModel) this.target;
                // Back handling works in priority order. An open selection is hidden first;
                // otherwise a pending message is cleared; only when neither applies does the model
                // go back. So with both a visible selection and a message, one press only hides
                // the selection.
                if (adsScreenModel.getSelection() == null || !((Boolean) adsScreenModel.selectionVisible.getValue()).booleanValue()) {
                    c1_2 message = adsScreenModel.message;
                    if (((String) message.getValue()) != null) {
                        message.setValue(null);
                    } else {
                        adsScreenModel.goBack();
                    }
                } else {
                    adsScreenModel.selectionVisible.setValue(Boolean.FALSE);
                }
                return Unit.INSTANCE;
            case 1:
                return Boolean.valueOf(((C0.J_2) this.target).g() == 0);
            case 2:
                ((Function1) this.target).invoke(Float.valueOf(0.0f));
                return Unit.INSTANCE;
            case 3:
                VipPlanComponent vipPlanComponent = (VipPlanComponent) this.target;
                // The plan-changed message is shown first, then a FetchAutoPayJob is handed to
                // L9.e_2.c, and the sheet is hidden last.
                ToastHelper.show(vipPlanComponent.extra.getPlan_changed_message());
                L9.e_2.c(L9.D_2.a(L9.T_2.b), null, new FetchAutoPayJob(vipPlanComponent, null), 3);
                vipPlanComponent.showSheet(BottomSheetComponentType.HIDDEN);
                return Unit.INSTANCE;
            case 4:
                m9.l_2 value = (m9.l_2) ((Lazy) ((f4.k_2) this.target).h).getValue();
                List list;
                // When the lazy value or its w list is null, a new empty ArrayList is returned, so
                // the caller always receives a non-null list.
                return (value == null || (list = (List) value.w) == null) ? new ArrayList() : list;
            case 5:
                return ((r4.a_2.a_3) this.target).b(":memory:");
            // Any type from 6 up, or below 0, calls the captured Function0 and returns Unit.
            default:
                ((Function0) this.target).invoke();
                return Unit.INSTANCE;
        }
    }
}
