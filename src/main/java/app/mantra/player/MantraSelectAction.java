package app.mantra.player;

import app.bottomsheet.BottomSheetComponentType;

import java.util.List;

public final class MantraSelectAction implements A9.a_2 {
    public final int $index;
    public final MantraPlayer player;
    public final N0.l0_2 $selectedIndices$delegate;

    public MantraSelectAction(int i, MantraPlayer mantraPlayer, N0.l0_2 mutableState) {
        this.$index = i;
        this.player = mantraPlayer;
        this.$selectedIndices$delegate = mutableState;
    }

    @Override
    public final Object b() {
        MantraPlayerViewModel mantraPlayerViewModel = MantraPlayerViewModel.instance;
        // The value at this item's index becomes the player duration. An index past the list end
        // throws.
        int intValue = ((Number) ((List) this.$selectedIndices$delegate.getValue()).get(this.$index)).intValue();
        mantraPlayerViewModel.duration.setValue(Integer.valueOf(intValue));
        // The sheet is closed only after the duration has been stored.
        this.player.setDisplayMode(BottomSheetComponentType.NONE);
        return m9.v_2.a;
    }
}
