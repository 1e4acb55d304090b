package app.bottomsheet

import androidx.navigation.NavHostController
import com.dalriza.sanatan.data.User

/**
 * A null user makes the UserScreen calls that dereference it with !! throw.
 */
class UserContext(val user: User?, val navController: NavHostController)
