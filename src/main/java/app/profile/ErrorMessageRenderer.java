package app.profile;

import A9.p_2;
import N0.i_2;
import J7.d_2;
import m9.v_2;

public final class ErrorMessageRenderer implements p_2 {
    public final ProfilePage $viewModel;
    public final String $itemKey;
    public final String $itemLabel;
    public final int $$changed;

    public ErrorMessageRenderer(ProfilePage profilePage, String str, String str2, int i, int i2) {
        this.$viewModel = profilePage;
        this.$itemKey = str;
        this.$itemLabel = str2;
        this.$$changed = i;
    }

    @Override // A9.p_2
    public final Object k(Object composer, Object num) {
        i_2 currentComposer = (i_2) composer;
        ((Integer) num).getClass();
        // Uses a fixed flag value; the stored $$changed is passed as an ordinary value argument
        // instead.
        int changedFlags = d_2.z(3457);
        String label = this.$itemLabel;
        int value = this.$$changed;
        ProfileScreenKt.NavigationRow(this.$viewModel, this.$itemKey, label, value, currentComposer, changedFlags);
        return v_2.a;
    }
}
