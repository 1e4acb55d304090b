/*
 * Navigates to route with the given options, and logs any exception from navigate under the tag
 * Navigation instead of letting it propagate.
 */
package ads.screen

import android.util.Log
import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder

class NavigateAction(
    private val navController: NavController,
    private val route: String,
    private val builder: NavOptionsBuilder.() -> Unit
) {
    fun run() {
        try {
            navController.navigate( route, builder )
        } catch ( e: Exception ) {
            Log.e( "Navigation", "Error", e )
        }
    }
}
