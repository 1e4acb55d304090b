package app.profile;

import A9.p_2;
import N0.i_2;
import J7.d_2;
import app.bottomsheet.BottomSheetComponentType;
import m9.v_2;

public final class ScreenStateRenderer implements p_2 {
    public final ProfilePage $viewModel;
    public final String $event;
    public final int $$changed;
    public final BottomSheetComponentType $config;

    public ScreenStateRenderer(ProfilePage profilePage, String str, int i, BottomSheetComponentType config, int i2) {
        this.$viewModel = profilePage;
        this.$event = str;
        this.$$changed = i;
        this.$config = config;
    }

    @Override // A9.p_2
    public final Object k(Object composer, Object num) {
        i_2 currentComposer = (i_2) composer;
        ((Integer) num).getClass();
        // Uses a fixed flag value; the stored $$changed and config are passed as ordinary value
        // arguments.
        int changedFlags = d_2.z(3457);
        int value = this.$$changed;
        BottomSheetComponentType config = this.$config;
        ProfileScreenKt.BottomSheetRow(this.$viewModel, this.$event, value, config, currentComposer, changedFlags);
        return v_2.a;
    }
}
