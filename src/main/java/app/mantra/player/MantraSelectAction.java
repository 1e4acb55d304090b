/*
 * Applies a repetition-count choice. It reads the entry at the captured index from the list state,
 * stores it as the view model's target repetitions and closes the sheet.
 */
package app.mantra.player;

import app.bottomsheet.BottomSheetComponentType;

import java.util.List;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;

public final class MantraSelectAction implements Function0 {
    public final int $index;
    public final MantraPlayer player;
    public final MutableState $selectedIndices$delegate;

    public MantraSelectAction(int i, MantraPlayer mantraPlayer, MutableState mutableState) {
        this.$index = i;
        this.player = mantraPlayer;
        this.$selectedIndices$delegate = mutableState;
    }

    @Override
    public final Object invoke() {
        MantraPlayerViewModel mantraPlayerViewModel = MantraPlayerViewModel.instance;
        // The index must be within the list's current size or get throws. For example, with a list
        // of 11, 21 and 108 and index 2, the target becomes 108.
        int intValue = ((Number) ((List) this.$selectedIndices$delegate.getValue()).get(this.$index)).intValue();
        mantraPlayerViewModel.getTargetRepetitions().setValue(Integer.valueOf(intValue));
        // The sheet closes only after the target has been stored.
        this.player.setDisplayMode(BottomSheetComponentType.NONE);
        return Unit.INSTANCE;
    }
}
