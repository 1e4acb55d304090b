/*
 * Setter that writes its argument into one Compose MutableState, with variant choosing the value
 * type and whether a length limit applies. Variant 0 stores any TextFieldValue, 1 stores a
 * MediaScreen, and other values store text only while it is under the limit.
 */
package ads.screen;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.runtime.MutableState;

import androidx.compose.ui.text.input.TextFieldValue;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import com.dalriza.sanatan.data.MediaScreen;

public final class StateSetterLambda implements Function1 {
    public final int variant;
    public final MutableState $state;

    public StateSetterLambda(MutableState mutableState, int variant) {
        this.variant = variant;
        this.$state = mutableState;
    }

    @Override
    public final Object invoke(Object value) {
        // The cast in each branch must match the argument type for the chosen variant; a
        // mismatched argument throws ClassCastException.
        switch (variant) {
            case 0:
                TextFieldValue textFieldValue = (TextFieldValue) value;
                Intrinsics.checkNotNullParameter(textFieldValue, "it");
                this.$state.setValue(textFieldValue);
                return Unit.INSTANCE;
            case 1:
                MediaScreen mediaScreen = (MediaScreen) value;
                Intrinsics.checkNotNullParameter(mediaScreen, "it");
                this.$state.setValue(mediaScreen);
                return Unit.INSTANCE;
            default:
                TextFieldValue limitedValue = (TextFieldValue) value;
                Intrinsics.checkNotNullParameter(limitedValue, "it");
                // Only accepts text shorter than 25 characters.
                if (limitedValue.getAnnotatedString().getText().length() < 25) {
                    // At 25 characters or more the edit is dropped and the previous text stays, so
                    // the field holds at most 24.
                    this.$state.setValue(limitedValue);
                }
                return Unit.INSTANCE;
        }
    }
}
