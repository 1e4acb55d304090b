/*
 * Serves as a window-insets listener that leaves insets untouched; both arguments must be
 * non-null, and the view is otherwise ignored.
 */
package app.profile;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import kotlin.jvm.internal.Intrinsics;

public final class InsetsPassthroughListener implements OnApplyWindowInsetsListener {
    // Hands the insets back unchanged.
    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Intrinsics.checkNotNullParameter(view, "<unused var>");
        Intrinsics.checkNotNullParameter(insets, "payload");
        return insets;
    }
}
