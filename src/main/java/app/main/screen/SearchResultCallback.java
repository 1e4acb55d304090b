package app.main.screen;

import app.bottomsheet.BottomSheetComponentType;
import app.profile.LegalSheets;

public final class SearchResultCallback implements A9.l_2 {
    public final int kind;
    public final Object target;

    public SearchResultCallback(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object c(Object obj) {
        BottomSheetComponentType bottomSheetComponentType;
        switch (this.kind) {
            case 0:
                String str = (String) obj;
                B9.o_2.f("it", str);
                // A key missing from BottomSheetRegistry.components falls back to
                // privacySheetType, so an unknown key still opens a sheet.
                BottomSheetComponentType bottomSheetComponentType2 = (BottomSheetComponentType) BottomSheetRegistry.components.get(str);
                if (bottomSheetComponentType2 != null) {
                    bottomSheetComponentType = bottomSheetComponentType2;
                } else {
                    bottomSheetComponentType = LegalSheets.privacySheetType;
                }
                ((AuthFlowScreen) this.target).openSheet(bottomSheetComponentType);
                return m9.v_2.a;
            default:
                P1.E_2 textFieldValue = (P1.E_2) obj;
                B9.o_2.f("it", textFieldValue);
                // Values longer than 6 are dropped and the state keeps its previous value. A
                // seventh character is rejected, while a length of exactly 6 is accepted.
                if (textFieldValue.a.x.length() <= 6) {
                    ((N0.l0_2) this.target).setValue(textFieldValue);
                }
                return m9.v_2.a;
        }
    }
}
