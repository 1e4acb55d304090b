package app.main.screen

import androidx.compose.runtime.Composable
import app.astro.PanchangScreenModel
import app.bottomsheet.UserContext
import f4.e_2
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import s0.i_2

class DateStringRoute(
    val navigator: UserContext,
) : @Composable i_2.(e_2) -> Unit {
    @Composable
    override fun invoke(scope: i_2, entry: e_2) {
        // With no "date_string" argument, this falls back to today's date in the default time
        // zone, formatted as yyyy-MM-dd.
        val dateString = entry.D.a()?.getString("date_string")
            ?: LocalDate.now().format(DateTimeFormatter.ISO_LOCAL_DATE)
        PanchangScreenModel.factory.Content(
            navigator = navigator,
            dateString = dateString
        )
    }
}
