/*
 * A callback on a UserScreen whose variant selects the action. Variant 0 dismisses a MantraPlayer
 * and 1 opens the video list's options sheet. Any other value clears the selected images and then
 * removes the crop overlay from a ProfileEditScreen.
 */
package app.mantra.player;

import app.bottomsheet.UserScreen;

import app.music.VideoListComponent;
import app.profile.ProfileEditScreen;

public final class ViewModelAction implements A9.a_2 {
    public final int variant;
    public final UserScreen screen;

    public ViewModelAction(UserScreen userScreen, int i) {
        this.variant = i;
        this.screen = userScreen;
    }

    @Override
    public final Object b() {
        // The screen must be the subtype that matches its variant, or the cast throws
        // ClassCastException.
        switch (this.variant) {
            case 0:
                ((MantraPlayer) this.screen).dismiss();
                return m9.v_2.a;
            case 1:
                ((VideoListComponent) this.screen).setDisplayMode(VideoListComponent.optionsSheet);
                return m9.v_2.a;
            default:
                ((ProfileEditScreen) this.screen).selectedImages.setValue(null);
                ((ProfileEditScreen) this.screen).removeOverlay(ProfileEditScreen.cropOverlayRoute);
                return m9.v_2.a;
        }
    }
}
