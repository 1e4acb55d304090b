/*
 * Commits the call-to-action form into the shared SanatanAds object, then passes the ad to onDone.
 * It stores the chosen type, the trimmed button text and a target value. The type string picks how
 * the value field is normalized, and any type other than the three handled ones stores the trimmed
 * value unchanged.
 */
package ads.screen;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableState;

import androidx.compose.ui.text.input.TextFieldValue;

import kotlin.text.StringsKt;

import kotlin.Unit;

import com.dalriza.sanatan.data.SanatanAds;

public final class CtaSubmitAction implements Function0 {
    public final SanatanAds $ad;
    public final MutableState $ctaTextState;
    public final MutableState $ctaTypeState;
    public final MutableState $ctaValueState;
    public final Function1 $onDone;

    public CtaSubmitAction(SanatanAds ad, Function1 onDone, MutableState ctaTypeState, MutableState ctaTextState, MutableState ctaValueState) {
        this.$ad = ad;
        this.$onDone = onDone;
        this.$ctaTypeState = ctaTypeState;
        this.$ctaTextState = ctaTextState;
        this.$ctaValueState = ctaValueState;
    }

    @Override
    public final Object invoke() {
        this.$ad.setCta((String) this.$ctaTypeState.getValue());
        this.$ad.setCta_text(StringsKt.trim(((TextFieldValue) this.$ctaTextState.getValue()).getAnnotatedString().getText()).toString());
        String ctaType = (String) this.$ctaTypeState.getValue();
        int hashCode = ctaType.hashCode();
        MutableState mutableState = this.$ctaValueState;
        String data = null;
        // URLs are forced to https; WhatsApp and call numbers get the +91 prefix.
        boolean isPhone = false;
        // The hash switch only narrows the choice. Each branch still confirms the type with
        // equals, so a colliding string falls through with data left null.
        if (hashCode != -1577559662) {
            if (hashCode == 84303) {
                if (ctaType.equals("URL")) {
                    data = StringsKt.trim(((TextFieldValue) mutableState.getValue()).getAnnotatedString().getText()).toString();
                    if (StringsKt.startsWith(data, "http://", false)) {
                        data = "https://".concat(StringsKt.removePrefix(data, "http://"));
                    } else if (!StringsKt.startsWith(data, "https://", false)) {
                        data = "https://".concat(data);
                    }
                }
            } else if (hashCode == 2060894 && ctaType.equals("CALL")) {
                isPhone = true;
            }
        } else if (ctaType.equals("WHATSAPP")) {
            isPhone = true;
        }

        if (isPhone) {
            data = StringsKt.trim(((TextFieldValue) mutableState.getValue()).getAnnotatedString().getText()).toString();
            // A number already starting with "+91" is not prefixed again, so "9876543210" becomes
            // "+919876543210" while "+919876543210" stays the same.
            if (!StringsKt.startsWith(data, "+91", false)) {
                data = "+91".concat(data);
            }
        }

        // Null here means no branch above set a value, as with type NONE, so the trimmed text is
        // stored as entered.
        if (data == null) {
            data = StringsKt.trim(((TextFieldValue) mutableState.getValue()).getAnnotatedString().getText()).toString();
        }

        this.$ad.setCta_data(data);
        this.$onDone.invoke(this.$ad);
        return Unit.INSTANCE;
    }
}
