/*
 * Zero-argument action that updates one MutableState according to selector. 0 flips the playing
 * flag on the MediaPlayerContext the state holds, 1 and 2 invert a Boolean stored in the state,
 * and any other selector writes the string "w".
 */
package ads.screen;

import app.dfile.viewer.MediaPlayerContext;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import kotlin.Unit;

public final class ToggleAction implements Function0 {
    public final int selector;
    public final MutableState state;

    public ToggleAction(MutableState state, int tag) {
        selector = tag;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch(selector) {
            case 0: 
                State current = state;
                ((MediaPlayerContext) current.getValue()).setPlaying(!((MediaPlayerContext) current.getValue()).isPlaying());
                return Unit.INSTANCE;
            case 1: 
                state.setValue(Boolean.valueOf(!((Boolean) state.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 2: 
                state.setValue(Boolean.valueOf(!((Boolean) state.getValue()).booleanValue()));
                return Unit.INSTANCE;
            default: 
                state.setValue("w");
                return Unit.INSTANCE;
        }
    }
}
