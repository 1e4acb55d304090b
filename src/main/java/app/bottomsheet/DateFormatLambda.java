/*
 * Zero-argument function that returns Unit for variant 0 and the boxed Integer.MAX_VALUE for any
 * other variant.
 */
package app.bottomsheet;

import app.content.BannerListKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import java.text.SimpleDateFormat;

public final class DateFormatLambda implements Function0 {
    public final int variant;

    public DateFormatLambda(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return Unit.INSTANCE;
            default:
                SimpleDateFormat simpleDateFormat = BannerListKt.dateFormat;
                // Integer.MAX_VALUE is 2147483647, autoboxed to an Integer.
                return Integer.MAX_VALUE;
        }
    }
}
