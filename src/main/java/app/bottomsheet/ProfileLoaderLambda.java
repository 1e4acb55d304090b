/*
 * No-argument action chosen by variant: building a default ScreenState for a key, marking a chat
 * message as selected, reporting a list's size, opening the home overlay on a profile page, or
 * handing a scroll-to-start job to a coroutine builder.
 */
package app.bottomsheet;

import app.camera.ui.CameraOverlayTab;
import app.camera.ui.ScrollToStartCoroutine;
import app.chat.media.MessageActions;
import app.profile.ProfilePage;
import core.Unit;
import coroutines.BuildersKt;
import coroutines.CoroutineScopeFactory;
import coroutines.MainDispatcher;
import functions.VoidAction;
import java.util.List;
import prefs.AppPrefs;

public final class ProfileLoaderLambda implements VoidAction {
    public final int variant;
    public final Object target;

    public ProfileLoaderLambda(int i, Object obj) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // A new ScreenState starts with the captured string as its key, default mode,
                // background and main component, no dialog or bottom sheet, a nav stack holding
                // only NavRoute.DEFAULT, and enabled set to true. The argument order matches what
                // ListSaverLambda saves.
                return new ScreenState(A4.b_2.l((String) this.target), A4.b_2.l(ScreenMode.DEFAULT), A4.b_2.l(BackgroundComponentType.DEFAULT), A4.b_2.l(DialogComponentType.NONE), A4.b_2.l(BottomSheetComponentType.NONE), A4.b_2.l(MainComponentType.DEFAULT), A4.b_2.l(AppPrefs.listOf(NavRoute.DEFAULT)), A4.b_2.l(Boolean.TRUE));
            case 1:
                MessageActions messageActions = (MessageActions) this.target;
                messageActions.context.selectedMessage.setValue(messageActions.message);
                return Unit.INSTANCE;
            case 2:
                return Integer.valueOf(((List) this.target).size());
            case 3:
                NavRoute route = ProfilePage.homeRoute;
                ((ProfilePage) this.target).addOverlay(route);
                return Unit.INSTANCE;
            default:
                BuildersKt.c(CoroutineScopeFactory.create(MainDispatcher.instance), null, new ScrollToStartCoroutine((CameraOverlayTab) this.target, null), 3);
                return Unit.INSTANCE;
        }
    }
}
