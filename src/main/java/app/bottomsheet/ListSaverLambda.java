/*
 * Variant 0 is the save half of a listSaver for ScreenState and flattens its eight state holders
 * into a list. Variant 1 recomposes the multimedia viewer's unknown-file-type view.
 */
package app.bottomsheet;

import app.camera.ui.MultiMediaViewerKt;
import collections.ListUtils;
import compose.Composer;
import core.Unit;
import functions.Function2;
import intrinsics.Intrinsics;
import recompose.ComposerUtils;
import saveable.SaverScope;

public final class ListSaverLambda implements Function2 {
    public final int variant;

    public ListSaverLambda() {
        this.variant = 0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Object result;
        switch (i) {
            case 0:
                SaverScope saverScope = (SaverScope) obj;
                ScreenState screenState = (ScreenState) obj2;
                Intrinsics.f("$this$listSaver", saverScope);
                Intrinsics.f("it", screenState);
                // Values are stored in constructor order (key, mode, background, dialog, bottom
                // sheet, main component, nav stack, enabled), the same order ProfileLoaderLambda
                // uses to build a ScreenState, so a restore that reads by index depends on it.
                result = ListUtils.listOf(screenState.screenKey.getValue(), screenState.screenMode.getValue(), screenState.background.getValue(), screenState.dialog.getValue(), screenState.bottomSheet.getValue(), screenState.mainComponent.getValue(), screenState.navStack.getValue(), screenState.isEnabled.getValue());
                break;
            default:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                MultiMediaViewerKt.UnknownFileType(composer, ComposerUtils.updateChangedFlags(1));
                result = Unit.INSTANCE;
                break;
        }
        return result;
    }

    /**
     * The int argument is ignored; this constructor always selects variant 1, while the
     * no-argument one selects variant 0.
     */
    public ListSaverLambda(int i) {
        this.variant = 1;
    }
}
