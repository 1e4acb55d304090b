/*
 * Zero-argument action with two modes chosen by constructor. Variant 0 validates the
 * call-to-action form and returns a Pair of a validity flag and an error message. Variant 1
 * navigates a book screen to the reader route, either for a given entry key or, when the key is
 * empty, for the first extra entry of the current post. The fields input, state and target hold
 * different types in each mode, so each branch casts them back to what its constructor stored.
 */
package ads.screen;

import java.net.URL;
import java.util.ArrayList;
import java.util.Map;
import java.util.regex.Pattern;

import jvminternal.Intrinsics;

import functions.Function0;

import runtime.MutableState;

import textinput.TextFieldValue;

import text.StringsKt__StringsJVMKt;
import text.StringsKt__StringsKt;

import strings.StringConcat;

import helpers.StringFormatter;

import collections.CollectionsKt;

import kotlincore.Pair;
import kotlincore.Unit;

import app.bottomsheet.NegateIntLambda;

import app.book.BookScreen2;

import com.dalriza.sanatan.data.Post;

public final class MultiModeAction implements Function0 {
    public final Object input;
    public final MutableState state;
    public final int variant;
    public final Object target;

    /**
     * Validation mode: state holds the CTA type, input the button text, and target the value
     * field.
     */
    public MultiModeAction(MutableState ctaTypeState, MutableState ctaTextState, MutableState ctaValueState) {
        this.variant = 0;
        this.state = ctaTypeState;
        this.input = ctaTextState;
        this.target = ctaValueState;
    }

    /**
     * Reader navigation mode: input holds the entry key, target the book screen, and state the
     * current Post, which may be null.
     */
    public MultiModeAction(String entryKey, BookScreen2 bookScreen, MutableState postState) {
        this.variant = 1;
        this.input = entryKey;
        this.target = bookScreen;
        this.state = postState;
    }

    @Override
    public final Object invoke() {
        boolean valid;
        String value;
        String url;
        switch (this.variant) {
            case 0:
                // Validates the call-to-action settings; returns (valid, error message).
                String error = "";
                // Type NONE skips every check and yields (true, "").
                if (!Intrinsics.areEqual((String) this.state.getValue(), "NONE")) {
                    // The button text is measured after trimming, so "  ab " counts as 2
                    // characters and fails with the text error.
                    if (StringsKt__StringsKt.trim(((TextFieldValue) ((MutableState) this.input).getValue()).annotatedString.text).toString().length() >= 3) {
                        String ctaType = (String) this.state.getValue();
                        int hashCode = ctaType.hashCode();
                        MutableState ctaValueState = (MutableState) this.target;
                        // Each hash case is confirmed with equals. A colliding type that fails
                        // equals is accepted as valid with an empty error.
                        switch (hashCode) {
                            case -1577559662:
                                if (ctaType.equals("WHATSAPP")) {
                                    String phone = StringsKt__StringsKt.trim(((TextFieldValue) ctaValueState.getValue()).annotatedString.text).toString();
                                    // Only exactly ten digits pass. "9876543210" is valid, while
                                    // "+919876543210" or "98765 43210" is rejected, so a number
                                    // typed with its +91 prefix fails.
                                    Pattern phonePattern = Pattern.compile("^\\d{10}$");
                                    Intrinsics.checkNotNullExpressionValue("compile(...)", phonePattern);
                                    Intrinsics.checkNotNullParameter("input", phone);
                                    if (!phonePattern.matcher(phone).matches()) {
                                        error = "Enter a valid 10-digit phone number.";
                                        valid = false;
                                        break;
                                    } else {
                                        valid = true;
                                        error = "";
                                        break;
                                    }
                                }
                                valid = true;
                                break;
                            case 84303:
                                if (ctaType.equals("URL")) {
                                    String trimmed = StringsKt__StringsKt.trim(((TextFieldValue) ctaValueState.getValue()).annotatedString.text).toString();
                                    // The value is normalized the same way CtaSubmitAction stores
                                    // it, so the check runs against the final https form.
                                    if (StringsKt__StringsJVMKt.startsWith(trimmed, "http://", false)) {
                                        value = trimmed;
                                        url = "https://".concat(StringsKt__StringsKt.removePrefix(value, "http://"));
                                    } else if (StringsKt__StringsJVMKt.startsWith(trimmed, "https://", false)) {
                                        url = trimmed;
                                    } else {
                                        value = trimmed;
                                        url = "https://".concat(value);
                                    }
                                    try {
                                        // Only the constructor's parse matters and the object is
                                        // discarded. A MalformedURLException from java.net.URL
                                        // becomes the "Invalid URL." error.
                                        new URL(url);
                                        valid = true;
                                        break;
                                    } catch (Exception e) {
                                        String invalid = "Invalid URL.";
                                        Unit unit = Unit.INSTANCE;
                                        error = invalid;
                                        valid = false;
                                        break;
                                    }
                                }
                                valid = true;
                                break;
                            case 2060894:
                                // CALL uses the same ten-digit rule as WHATSAPP.
                                if (!ctaType.equals("CALL")) {
                                    valid = true;
                                    break;
                                } else {
                                    String callPhone = StringsKt__StringsKt.trim(((TextFieldValue) ctaValueState.getValue()).annotatedString.text).toString();
                                    Pattern callPattern = Pattern.compile("^\\d{10}$");
                                    Intrinsics.checkNotNullExpressionValue("compile(...)", callPattern);
                                    Intrinsics.checkNotNullParameter("input", callPhone);
                                    if (!callPattern.matcher(callPhone).matches()) {
                                        error = "Enter a valid 10-digit phone number.";
                                        valid = false;
                                        break;
                                    } else {
                                        valid = true;
                                        error = "";
                                        break;
                                    }
                                }
                            default:
                                valid = true;
                                break;
                        }
                    } else {
                        valid = false;
                        error = "CTA text must be at least 3 characters.";
                    }
                } else {
                    valid = true;
                }
                // On every valid path the error is still the empty string, so a non-empty message
                // always comes with valid set to false.
                return new Pair(Boolean.valueOf(valid), error);
            default:
                Post post = (Post) this.state.getValue();
                String entryKey = (String) this.input;
                // An empty key means no entry was named, so the first extra entry of the post is
                // opened instead.
                boolean isEmptyKey = Intrinsics.areEqual(entryKey, "");
                BookScreen2 bookScreen = (BookScreen2) this.target;
                if (isEmptyKey) {
                    // With a null post, nothing is navigated.
                    if (post != null) {
                        Map<String, String> extras = post.mapExtra();
                        // Entries are copied into a list so CollectionsKt.first can take one.
                        // first throws NoSuchElementException if mapExtra is empty, and which
                        // entry comes first depends on the map's iteration order.
                        ArrayList entries = new ArrayList(extras.size());
                        for (Map.Entry<String, String> entry : extras.entrySet()) {
                            entries.add(entry);
                        }
                        String key = (String) ((Map.Entry) CollectionsKt.first(entries)).getKey();
                        // Builds "books/reader/<book id>/<post id>/<key>"; for example, book b1,
                        // post p2 and key ch1 give "books/reader/b1/p2/ch1".
                        bookScreen.navigateTo(StringConcat.builderOf("books/reader/", bookScreen.post.get_id(), "/", post.get_id(), "/").append(key).toString(), new NegateIntLambda(0));
                    }
                } else {
                    // A given key leaves out the post id, so book b1 and key ch3 give
                    // "books/reader/b1/ch3".
                    bookScreen.navigateTo(StringFormatter.concat("books/reader/", bookScreen.post.get_id(), "/", entryKey), new NegateIntLambda(0));
                }
                return Unit.INSTANCE;
        }
    }
}
