/*
 * Runs one of four parameterless tasks on a single target object, chosen by kind. Kind 0 hides a
 * GodProfileScreen popup. Kind 1 launches AppShareTracker and navigates home to "referral". Kind 3
 * and above open a ProfilePage sheet. Kind 2 is a playback tick for MantraPlayerViewModel. It
 * turns the player's position into a segment index, counts each new segment toward the target
 * count, moves to the next mantra when the target is reached, and plays a bell once near the end
 * of each segment.
 */
package app.wallpaper;

import functions.VoidAction;

import android.util.Log;

import app.bottomsheet.NavRoute;
import app.bottomsheet.NegateIntLambda;
import app.bottomsheet.UserScreen;

import app.feed.action.AppShareTracker;

import app.home.HomeContext;

import app.mantra.player.MantraPlayerViewModel;

import app.dfile.viewer.ImageViewerState;

import app.profile.ProfilePage;

import coroutines.BuildersKt;
import coroutines.CoroutineScopeFactory;
import coroutines.MainDispatcher;

import core.Unit;

public final class TaskRunner implements VoidAction {

    public final int kind;
    /**
     * Cast per kind to GodProfileScreen, HomeContext, MantraPlayerViewModel or ProfilePage.
     */
    public final Object target;

    public TaskRunner(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                ((GodProfileScreen) target).hidePopup();
                return Unit.INSTANCE;
            }
            case 1: {
                // The share-tracking job is only launched, not awaited, so navigation to
                // "referral" goes ahead right away.
                BuildersKt.launch(CoroutineScopeFactory.create(MainDispatcher.INSTANCE), null,
                        new AppShareTracker(2, null), 3);

                NavRoute route = UserScreen.DEFAULT_ROUTE;
                NegateIntLambda options = new NegateIntLambda(0);
                ((HomeContext) target).navigate("referral", options);
                return Unit.INSTANCE;
            }
            case 2: {
                MantraPlayerViewModel viewModel = (MantraPlayerViewModel) target;
                // With no player state yet, the tick does nothing.
                ImageViewerState playerState = (ImageViewerState) viewModel.localAudioContext.getValue();

                if (playerState == null) {
                    return Unit.INSTANCE;
                }

                // Locking on the player state makes overlapping ticks for the same state run one
                // after another while they read and update the counters.
                synchronized (playerState) {
                    int maxMediumSizeKb = playerState.maxSize;

                    int imageSizeKb = ((Number) playerState.offset.getValue())
                            .intValue();

                    // A maxSize of zero or less would make the division below fail or give
                    // nonsense, so the tick logs and stops.
                    if (maxMediumSizeKb <= 0) {
                        Log.w("MantraViewModel", "Invalid duration: " + maxMediumSizeKb);
                        return Unit.INSTANCE;
                    }

                    // one repetition per duration-length segment of playback
                    int new_index = (imageSizeKb + 1000)
                            / maxMediumSizeKb;

                    // Counts only when the index is above 0 and differs from the last stored one,
                    // so repeated ticks inside one segment add one count at most.
                    boolean z3 = new_index > 0
                            && viewModel.currentIndex != new_index;

                    if (z3) {
                        // playbackPosition works as the repetition counter here, raised by one per
                        // new segment.
                        Integer valueOf = ((Number) viewModel.playbackPosition.getValue()).intValue() + 1;

                        viewModel.playbackPosition.setValue(valueOf);

                        Log.d("MantraViewModel", "Counter incremented to " + ((Number) viewModel.playbackPosition.getValue()).intValue());

                        // When the counter reaches the target held in duration, playNext runs and
                        // the tick returns before currentIndex is updated.
                        if (((Number) viewModel.playbackPosition.getValue()).intValue()
                                >= ((Number) viewModel.duration.getValue()).intValue()) {

                            Log.d("MantraViewModel", "Counter reached countToPlay. Moving to next mantra.");

                            viewModel.playNext();

                            return Unit.INSTANCE;
                        }
                    }

                    // Stores the index so the next tick within the same segment does not count
                    // again.
                    viewModel.currentIndex = new_index;

                    // Example: maxSize 3000 and offset 2600 leave 400, which is under 500, so the
                    // bell plays; isPreparing then blocks repeats until it is cleared.
                    if (((maxMediumSizeKb - imageSizeKb) < 500L)
                            && !viewModel.isPreparing) {

                        Log.d("MantraViewModel", "Condition met to play ghanti");

                        MantraPlayerViewModel.playBell();

                        viewModel.isPreparing = true;
                    }
                    else if (imageSizeKb < 1500) {
                        viewModel.isPreparing = false;
                    }

                    return Unit.INSTANCE;
                }
            }
            default: {
                // Opens the sheet given by ProfilePage.SHEET_ROUTE.
                NavRoute route = ProfilePage.SHEET_ROUTE;
                ((ProfilePage) target).openSheet(route);

                return Unit.INSTANCE;
            }
        }
    }
}
