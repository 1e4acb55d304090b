package app.profile;

import android.view.View;

import B9.o_2;
import o2.c_2;
import o2.r_2;

/**
 * Returns the very insets object it is given; this code changes nothing in it.
 */
public final class InsetsPassthroughListener implements r_2 {
    // Hands the insets back unchanged.
    @Override // o2.r_2
    public final c_2 a(View view, c_2 insets) {
        o_2.f("<unused var>", view);
        o_2.f("payload", insets);
        return insets;
    }
}
