/*
 * Bridges the platform date picker to a Kotlin callback by turning each picked date into a
 * LocalDate.
 */
package ads.screen;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.time.LocalDate;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    public final Function1 callback;

    public DateSetListener(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        // The picker reports zero-based months.
        LocalDate localDateOf = LocalDate.of(year, month + 1, dayOfMonth);
        // For month 11 and day 31, the date built falls on day 31 of month 12. A day that does not
        // exist would make LocalDate.of throw before the callback runs.
        Intrinsics.checkNotNullExpressionValue(localDateOf, "of(...)");
        this.callback.invoke(localDateOf);
    }
}
