/*
 * A single-argument callback with two modes. Kind 0 maps a key string to a bottom sheet type and
 * opens that sheet on the stored AuthFlowScreen. Any other kind stores a TextFieldValue into a
 * MutableState, but only when the value passes a length limit.
 */
package app.main.screen;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.text.input.TextFieldValue;
import kotlin.Unit;

import app.bottomsheet.BottomSheetComponentType;
import app.profile.LegalSheets;

public final class SearchResultCallback implements Function1 {
    public final int kind;
    public final Object target;

    public SearchResultCallback(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        BottomSheetComponentType bottomSheetComponentType;
        switch (this.kind) {
            case 0:
                String str = (String) obj;
                Intrinsics.checkNotNullParameter(str, "it");
                // The lookup is by exact key. A key missing from BottomSheetRegistry.components,
                // or mapped to null, falls back to LegalSheets.privacySheetType, so openSheet runs
                // for every non-null key.
                BottomSheetComponentType bottomSheetComponentType2 = (BottomSheetComponentType) BottomSheetRegistry.components.get(str);
                if (bottomSheetComponentType2 != null) {
                    bottomSheetComponentType = bottomSheetComponentType2;
                } else {
                    bottomSheetComponentType = LegalSheets.privacySheetType;
                }
                ((AuthFlowScreen) this.target).openSheet(bottomSheetComponentType);
                return Unit.INSTANCE;
            default:
                TextFieldValue textFieldValue = (TextFieldValue) obj;
                Intrinsics.checkNotNullParameter(textFieldValue, "it");
                // An update whose textFieldValue.a.x is longer than 6 is dropped, and the state
                // keeps its previous value. A length of 6 is accepted and 7 is not.
                if (textFieldValue.a.x.length() <= 6) {
                    ((MutableState) this.target).setValue(textFieldValue);
                }
                return Unit.INSTANCE;
        }
    }
}
