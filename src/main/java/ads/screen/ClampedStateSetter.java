/*
 * Text-field change callback that writes each new TextFieldValue into a Compose MutableState. The
 * variant chosen at construction decides whether the write always happens or is length-limited.
 */
package ads.screen;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableState;

import androidx.compose.ui.text.input.TextFieldValue;

import kotlin.Unit;

public final class ClampedStateSetter implements Function1 {
    public final int variant;
    public final MutableState $state;

    public ClampedStateSetter(MutableState mutableState, int variant) {
        this.variant = variant;
        this.$state = mutableState;
    }

    @Override
    public final Object invoke(Object value) {
        // Variant 0 stores every value; any other variant runs the length check below.
        switch (variant) {
            case 0:
                TextFieldValue textFieldValue = (TextFieldValue) value;
                Intrinsics.checkNotNullParameter(textFieldValue, "it");
                this.$state.setValue(textFieldValue);
                return Unit.INSTANCE;
            default:
                TextFieldValue limitedValue = (TextFieldValue) value;
                Intrinsics.checkNotNullParameter(limitedValue, "it");
                // Only accepts text of at most 50 characters.
                if (limitedValue.getAnnotatedString().getText().length() <= 50) {
                    // A rejected edit leaves the previous value in state, so typing a 51st
                    // character has no visible effect.
                    this.$state.setValue(limitedValue);
                }
                return Unit.INSTANCE;
        }
    }
}
