/*
 * Route handler that reads a date string from the back-stack entry and passes it, as place, to the
 * panchang screen host.
 */
package app.main.screen

import androidx.compose.runtime.Composable
import app.astro.PanchangScreenModel
import app.bottomsheet.UserContext
import androidx.navigation.NavBackStackEntry
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import androidx.compose.animation.AnimatedContentScope

class DateStringRoute(
    val navigator: UserContext,
) {
    @Composable
    fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Missing arguments or key fall back to today in ISO yyyy-MM-dd form; a present value is
        // passed unchecked.
        val dateString = entry.arguments?.getString("date_string")
            ?: LocalDate.now().format(DateTimeFormatter.ISO_LOCAL_DATE)
        PanchangScreenModel.host.Content(
            userContext = navigator,
            place = dateString
        )
    }
}
