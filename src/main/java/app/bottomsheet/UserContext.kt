/*
 * Bundles the User and the NavHostController that UserScreen reads for premium checks and
 * navigation.
 */
package app.bottomsheet

import androidx.navigation.NavHostController
import com.dalriza.sanatan.data.User

class UserContext(val user: User, val navController: NavHostController)
