/*
 * Zero-argument action on an AdsScreenModel. Type 0 clears the model's message by setting it to
 * null, and any other type shows the model's default sheet.
 */
package ads.screen;

import app.bottomsheet.BottomSheetComponentType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClearAndNavigateAction implements Function0 {
    public final int type;
    public final AdsScreenModel model;

    public ClearAndNavigateAction(AdsScreenModel model, int type) {
        this.type = type;
        this.model = model;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                this.model.message.setValue(null);
                return Unit.INSTANCE;
            default:
                // The sheet comes from the shared static DEFAULT_SHEET, so every instance taking
                // this branch shows the same sheet.
                BottomSheetComponentType defaultSheet = AdsScreenModel.DEFAULT_SHEET;
                this.model.showSheet(defaultSheet);
                return Unit.INSTANCE;
        }
    }
}
