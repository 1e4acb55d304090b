/*
 * Fragment not-found error, grouped under FragmentFailureException rather than directly under the
 * base.
 */
package fragmenterror

import androidx.fragment.app.Fragment

class FragmentNotFoundException(
    fragment: Fragment,
    message: String
) : FragmentFailureException(fragment, message)
