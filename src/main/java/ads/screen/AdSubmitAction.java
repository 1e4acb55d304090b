/*
 * Copies the ad form's title, body text, budget and target out of Compose state into the shared
 * SanatanAds object, then passes that same object to onDone. The fields are written before the
 * callback, so the receiver sees the edited values.
 */
package ads.screen;

import prefs.AppPrefs;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableState;

import androidx.compose.ui.text.input.TextFieldValue;

import kotlin.text.StringsKt;

import kotlin.Unit;

import com.dalriza.sanatan.data.SanatanAds;

public final class AdSubmitAction implements Function0 {
    public final SanatanAds $ad;
    public final Function1 $onDone;
    public final MutableState $targetState;
    public final MutableState $budgetState;
    public final MutableState $textState;
    public final MutableState $titleState;

    public AdSubmitAction(SanatanAds ad, Function1 onDone, MutableState titleState, MutableState textState, MutableState budgetState, MutableState targetState) {
        this.$ad = ad;
        this.$onDone = onDone;
        this.$titleState = titleState;
        this.$textState = textState;
        this.$budgetState = budgetState;
        this.$targetState = targetState;
    }

    @Override
    public final Object invoke() {
        this.$ad.setTitle(((TextFieldValue) this.$titleState.getValue()).getAnnotatedString().getText());
        this.$ad.setText(((TextFieldValue) this.$textState.getValue()).getAnnotatedString().getText());
        // The budget is parsed from free text. A non-numeric or empty entry such as "abc" gives
        // null and falls back to 1000.0 on the next line, while "250.5" is stored as 250.5.
        Double budget = StringsKt.toDoubleOrNull(((TextFieldValue) this.$budgetState.getValue()).getAnnotatedString().getText());
        this.$ad.setDaily_budget(budget != null ? budget.doubleValue() : 1000.0d);
        this.$ad.setTarget(AppPrefs.toTarget((String) this.$targetState.getValue()));
        this.$onDone.invoke(this.$ad);
        return Unit.INSTANCE;
    }
}
