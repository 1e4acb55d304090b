package app.wallpaper;

import functions.VoidAction;

import runtime.MutableState;

import app.bottomsheet.UserScreen;

import app.profile.ReferralPayoutScreenKt;

import com.dalriza.sanatan.SanatanApplication;

import coroutines.BuildersKt;
import coroutines.CoroutineScopeFactory;
import coroutines.MainDispatcher;

import core.Unit;

/**
 * Runs one of two coroutine jobs on a main-dispatcher scope, chosen by which constructor built the
 * object. The first constructor stores a screen, a string and a state and launches LikeIconEffect.
 * The second stores a callback and two states and launches UserPhoneJob, but only while the
 * application reports the network as available. Each invoke creates a fresh scope, so launched
 * jobs are not tied to one another or to any shared lifecycle.
 */
public final class PostActionRunner implements VoidAction {
    /**
     * Fixed by the constructor: 0 for the screen/string form, 1 for the callback/two-state form.
     */
    public final int kind;

    public final Object action;
    public final MutableState state;
    public final Object argument;

    public PostActionRunner(UserScreen screen, String str, MutableState mutableState) {
        this.kind = 0;
        this.action = screen;
        this.argument = str;
        this.state = mutableState;
    }

    /**
     * With this form, argument holds the second MutableState, cast back in the default branch.
     */
    public PostActionRunner(VoidAction voidAction, MutableState mutableState, MutableState mutableState2) {
        this.kind = 1;
        this.action = voidAction;
        this.state = mutableState;
        this.argument = mutableState2;
    }

    @Override
    public final Object invoke() {
        Object argument = this.argument;
        Object action = this.action;

        switch (kind) {
            case 0: {
                // Passes the screen, the string and the state into LikeIconEffect; the job starts
                // without waiting for its result.
                BuildersKt.launch(CoroutineScopeFactory.create(MainDispatcher.INSTANCE), null,
                        new WallpaperScreenKt.LikeIconEffect((UserScreen) action, (String) argument, state, null),
                        3);
                return Unit.INSTANCE;
            }
            default: {
                MutableState state2 = (MutableState) argument;
                SanatanApplication sanatanApplication = SanatanApplication.instance;
                // Offline calls return without launching anything, so neither the callback nor the
                // two states are touched.
                if (SanatanApplication.Companion.getInstance().networkAvailable) {
                    BuildersKt.launch(CoroutineScopeFactory.create(MainDispatcher.INSTANCE), null,
                            new ReferralPayoutScreenKt.UserPhoneJob((VoidAction) action, state, state2, null),
                            3);
                    return Unit.INSTANCE;
                }

                return Unit.INSTANCE;
            }
        }
    }
}
