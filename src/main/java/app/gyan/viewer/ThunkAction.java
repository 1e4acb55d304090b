/*
 * A no-argument action whose effect depends on mode; target and value are untyped slots that each
 * branch casts. Mode 0 advances a LandscapeViewerScreen's index. Mode 1 sets a flag and shows a
 * ReelsPage sheet. Mode 2 shows a ProfilePage sheet with the given type. Any other mode runs a
 * wrapped action at most once per 300 ms through a PressTimer.
 */
package app.gyan.viewer;

import app.bottomsheet.BottomSheetComponentType;
import app.database.PressTimer;
import app.feed.action.ReelsPage;
import app.profile.ProfilePage;
import app.ui.screens.ActivityResultHandler;

import core.Unit;

import functions.VoidAction;

import runtime.MutableState;

public final class ThunkAction implements VoidAction {

    public final int mode;
    public final Object target;
    public final Object value;

    public ThunkAction(int i, Object obj, Object obj2) {
        this.mode = i;
        this.target = obj;
        this.value = obj2;
    }

    @Override // functions.VoidAction
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                MutableState indexState = (MutableState) this.value;
                // The next index wraps with modulo; with 5 videos and a current index of 4, it
                // becomes 5 % 5 = 0. An empty videos list makes the modulo divide by zero and
                // throw.
                int intValue = ((Number) indexState.getValue()).intValue() + 1;
                GyanLandscapeViewerKt.setIndex((LandscapeViewerScreen) this.target, intValue % ((LandscapeViewerScreen) this.target).videos.size(), new ActivityResultHandler(1, indexState));
                return Unit.INSTANCE;
            // The flag in value is set to true before showSheet is called with NONE.
            case 1:
                ((MutableState) this.value).setValue(Boolean.TRUE);
                ((ReelsPage) this.target).showSheet(BottomSheetComponentType.NONE);
                return Unit.INSTANCE;
            case 2:
                ((ProfilePage) this.target).showSheet((BottomSheetComponentType) this.value);
                return Unit.INSTANCE;
            default:
                PressTimer pressTimer = (PressTimer) this.target;
                VoidAction action = (VoidAction) this.value;
                // Ignore presses that come within 300 ms of the last accepted one.
                if (System.currentTimeMillis() - pressTimer.lastPressTime >= 300L) {
                    action.invoke();
                    // The timestamp is taken after the action returns, so the window counts from
                    // the end of the action, and an action that throws leaves lastPressTime
                    // unchanged. For example, with the last acceptance at 1000, a press at 1250 is
                    // ignored and one at 1300 runs.
                    pressTimer.lastPressTime = System.currentTimeMillis();
                }
                return Unit.INSTANCE;
        }
    }
}
