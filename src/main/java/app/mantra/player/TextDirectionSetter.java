/*
 * A static helper that sets the text-direction heuristic on a StaticLayout.Builder.
 */
package app.mantra.player;

import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;

public final class TextDirectionSetter {
    public static void applyTextDirection(StaticLayout.Builder builder, TextDirectionHeuristic textDirectionHeuristic) {
        builder.setTextDirection(textDirectionHeuristic);
    }
}
