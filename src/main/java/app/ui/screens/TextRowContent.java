/*
 * Recomposition entry that replays one `DTextInput` call. It stores every argument of that call
 * and passes them back in the same order with the `Composer` when Compose invokes it. Two sets of
 * change bits are kept. The first gets bit 0 set before `updateChangedFlags`, and the second goes
 * through `updateChangedFlags` as is. `extraFlags` is passed on unchanged as the final argument.
 */
package app.ui.screens;

import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.text.input.TextFieldValue;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.TextStyle;

public final class TextRowContent implements Function2 {
    /**
     * The `TextFieldValue` given first to `DTextInput`.
     */
    public final TextFieldValue navigator;
    public final Modifier modifier;
    public final String title;
    public final String subtitle;
    public final int titleColor;
    public final int subtitleColor;
    public final TextStyle textStyle;
    /**
     * Composable slot forwarded to `DTextInput` as is, next to `trailingContent`.
     */
    public final Function2 leadingContent;
    public final Function2 trailingContent;
    public final boolean enabled;
    public final float startPadding;
    public final float endPadding;
    public final float spacing;
    /**
     * Callback forwarded to `DTextInput`; this class never calls it itself.
     */
    public final Function1 onClick;
    /**
     * First change-bit word; ORing with 1 in `invoke` sets its low bit, so for example 6 becomes
     * 7.
     */
    public final int changed;
    /**
     * Second change-bit word, sent through `updateChangedFlags` without modification.
     */
    public final int changedFlags;
    /**
     * Passed unchanged as `DTextInput`'s last argument on every replay.
     */
    public final int extraFlags;

    public TextRowContent(TextFieldValue textFieldValue, Modifier modifier, String title, String subtitle, int titleColor, int subtitleColor, TextStyle textStyle, Function2 leadingContent, Function2 trailingContent, boolean enabled, float startPadding, float endPadding, float spacing, Function1 onClick, int changed, int changedFlags, int extraFlags) {
        this.navigator = textFieldValue;
        this.modifier = modifier;
        this.title = title;
        this.subtitle = subtitle;
        this.titleColor = titleColor;
        this.subtitleColor = subtitleColor;
        this.textStyle = textStyle;
        this.leadingContent = leadingContent;
        this.trailingContent = trailingContent;
        this.enabled = enabled;
        this.startPadding = startPadding;
        this.endPadding = endPadding;
        this.spacing = spacing;
        this.onClick = onClick;
        this.changed = changed;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        ((Number) changedObj).intValue();
        DInputBoxKt.DTextInput(this.navigator, this.modifier, this.title, this.subtitle, this.titleColor, this.subtitleColor, this.textStyle, this.leadingContent, this.trailingContent, this.enabled, this.startPadding, this.endPadding, this.spacing, this.onClick, (Composer) composerObj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changedFlags), this.extraFlags);
        return Unit.INSTANCE;
    }
}
