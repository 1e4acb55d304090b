/*
 * Packs one captured object and an index into a no-argument action with seven behaviours. These
 * are running a button's onClick, going back from a UserScreen or a StatusScreenState, running a
 * chat attachment action, returning h() of an h5.b_2, returning the object itself, and stepping a
 * video viewer to its next index.
 */
package app.bottomsheet;

import app.chat.ChatBoxContext;
import app.gyan.viewer.GyanViewerKt;
import app.gyan.viewer.PortraitViewerScreen;
import app.ui.screens.SecondaryActionButton;
import screen.status.StatusScreenState;

public final class SwitchAction implements A9.a_2 {
    /**
     * Cast according to switchingField, except in case 3, where it is returned as it is.
     */
    public final Object element;
    public final int switchingField;

    public SwitchAction(int switchingField, Object element) {
        this.switchingField = switchingField;
        this.element = element;
    }

    @Override
    public final Object b() {
        switch (this.switchingField) {
            case 0:
                A9.a_2 action = ((SecondaryActionButton) this.element).onClick;
                action.b();
                return m9.v_2.a;
            case 1:
                ((UserScreen) this.element).goBack();
                return m9.v_2.a;
            case 2:
                return ((h5.b_2) this.element).h();
            case 3:
                // Returns the captured object unchanged, so this action works as a fixed supplier.
                return this.element;
            case 4:
                A9.a_2 onAttachment = ((ChatBoxContext) this.element).onAttachment;
                onAttachment.b();
                return m9.v_2.a;
            case 5:
                PortraitViewerScreen portraitViewerScreen = (PortraitViewerScreen) this.element;
                // The next index wraps around with modulo, so with 5 videos, index 4 moves to 0.
                // An empty videos list throws ArithmeticException here, because the modulo divides
                // by zero.
                GyanViewerKt.setIndex(portraitViewerScreen, portraitViewerScreen.videos, (((Number) portraitViewerScreen.currentIndex.getValue()).intValue() + 1) % portraitViewerScreen.videos.size());
                return m9.v_2.a;
            default:
                ((StatusScreenState) this.element).goBack();
                return m9.v_2.a;
        }
    }
}
