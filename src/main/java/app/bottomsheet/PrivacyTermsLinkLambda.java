package app.bottomsheet;

import android.content.res.Resources;
import app.main.screen.LinkText;
import core.Unit;
import functions.Function1;
import intrinsics.Intrinsics;
import text.AnnotatedString;

/**
 * Variant 0 reads the CoreScreen menu state. Other variants handle a click offset on LinkText.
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
                // A null offset fails here, before the text is read.
                num.getClass();
                LinkText linkText = (LinkText) this.target;
                AnnotatedString annotatedString = linkText.text;
                int offset = num.intValue();
                Intrinsics.f("text", annotatedString);
                // Fire the callback for every link tag annotated at the clicked offset.
                for (String str : new String[]{"privacy", "terms"}) {
                    if (!annotatedString.b(offset, offset, str).isEmpty()) {
                        linkText.onLinkClick.invoke(str);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
