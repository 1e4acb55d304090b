package app.vip;

import app.bottomsheet.UserScreen;

import app.bottomsheet.BottomSheetComponentType;

import N0.l0_2;

import A9.a_2;

public final class SheetToggleClick implements a_2 {
    public final boolean enabled;
    public final UserScreen navigator;
    public final l0_2 state;

    public SheetToggleClick(boolean enabled, UserScreen navigator, l0_2 state) {
        this.enabled = enabled;
        this.navigator = navigator;
        this.state = state;
    }

    @Override
    public final Object b() {
        l0_2 mutableState = this.state;
        // Outside SELECTION, a press only switches to SELECTION. A second press closes the sheet
        // when enabled; otherwise it goes back.
        if (((GroupRepo) mutableState.getValue()) == GroupRepo.SELECTION) {
            boolean z = this.enabled;
            UserScreen userScreen = this.navigator;
            if (z) {
                userScreen.setDisplayMode(BottomSheetComponentType.NONE);
            } else {
                userScreen.goBack();
            }
        } else {
            mutableState.setValue(GroupRepo.SELECTION);
        }
        return m9.v_2.a;
    }
}
