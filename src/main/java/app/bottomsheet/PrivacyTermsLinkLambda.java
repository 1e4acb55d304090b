/*
 * Function1 shared by two callbacks selected by variant: one returns a CoreScreen's isMenuOpen
 * result, and the other maps a click offset in a LinkTextState's annotated text to link callbacks.
 */
package app.bottomsheet;

import android.content.res.Resources;
import app.ui.LinkTextState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.text.AnnotatedString;

/**
 * Variant 0 reads the CoreScreen menu state. Other variants handle a click offset on LinkTextState.
 */
public final class PrivacyTermsLinkLambda implements Function1 {
    public final int variant;
    public final Object target;

    public PrivacyTermsLinkLambda(int i, Object obj) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        Integer num;
        switch (this.variant) {
            case 0:
                Resources resources = (Resources) obj;
                return ((CoreScreen) this.target).isMenuOpen();
            default:
                num = (Integer) obj;
                num.getClass();
                LinkTextState linkText = (LinkTextState) this.target;
                // The annotated text is fetched on each click, so the query runs against the text
                // the state holds at that moment.
                AnnotatedString annotatedString = linkText.getAnnotatedText();
                int offset = num.intValue();
                Intrinsics.checkNotNullParameter(annotatedString, "text");
                // Fire the callback for every link tag annotated at the clicked offset.
                for (String str : new String[]{"privacy", "terms"}) {
                    if (!annotatedString.getStringAnnotations(str, offset, offset).isEmpty()) {
                        linkText.getOnLinkClick().invoke(str);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
