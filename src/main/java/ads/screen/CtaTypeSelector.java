/*
 * Selection callback for the call-to-action type. It stores the chosen type and, when NONE is
 * picked, resets both the button text and the target value fields to empty TextFieldValues.
 */
package ads.screen;

import jvminternal.Intrinsics;

import functions.Function1;

import runtime.MutableState;

import textinput.TextFieldValue;

import kotlincore.Unit;

public final class CtaTypeSelector implements Function1 {
    public final MutableState $ctaTextState;
    public final MutableState $ctaTypeState;
    public final MutableState $ctaValueState;

    public CtaTypeSelector(MutableState ctaTypeState, MutableState ctaTextState, MutableState ctaValueState) {
        this.$ctaTypeState = ctaTypeState;
        this.$ctaTextState = ctaTextState;
        this.$ctaValueState = ctaValueState;
    }

    @Override
    public final Object invoke(Object value) {
        String selected = (String) value;
        Intrinsics.checkNotNullParameter("selected", selected);
        this.$ctaTypeState.setValue(selected);
        // Clearing on NONE matters because CtaSubmitAction still saves the trimmed value field as
        // cta data for that type.
        if (selected.equals("NONE")) {
            this.$ctaTextState.setValue(new TextFieldValue(6, 0L, ""));
            this.$ctaValueState.setValue(new TextFieldValue(6, 0L, ""));
        }
        return Unit.INSTANCE;
    }
}
