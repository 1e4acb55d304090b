/*
 * Fragment timeout error, grouped with not-found under FragmentFailureException.
 */
package fragmenterror

import androidx.fragment.app.Fragment

class FragmentTimeoutException(
    fragment: Fragment,
    message: String
) : FragmentFailureException(fragment, message)
