/*
 * A back or close action for a paged sheet. It first returns the shared page state to SELECTION,
 * and only when already on SELECTION does it leave through the navigator.
 */
package app.vip;

import app.bottomsheet.UserScreen;

import app.bottomsheet.BottomSheetComponentType;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class SheetToggleClick implements Function0 {
    public final boolean enabled;
    public final UserScreen navigator;
    public final MutableState state;

    public SheetToggleClick(boolean enabled, UserScreen navigator, MutableState state) {
        this.enabled = enabled;
        this.navigator = navigator;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        MutableState mutableState = this.state;
        // The enum value is compared by identity. From any other page, one call moves back to
        // SELECTION and a second call then exits.
        if (((VipSheetPage) mutableState.getValue()) == VipSheetPage.SELECTION) {
            boolean z = this.enabled;
            UserScreen userScreen = this.navigator;
            // When enabled is true, the display mode is set to BottomSheetComponentType.NONE; when
            // false, goBack() runs instead. In both cases the page state stays SELECTION.
            if (z) {
                userScreen.setDisplayMode(BottomSheetComponentType.NONE);
            } else {
                userScreen.goBack();
            }
        } else {
            mutableState.setValue(VipSheetPage.SELECTION);
        }
        return Unit.INSTANCE;
    }
}
