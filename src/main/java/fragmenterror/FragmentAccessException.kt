/*
 * Fragment exception for access errors, directly under the FragmentException base.
 */
package fragmenterror

import androidx.fragment.app.Fragment

class FragmentAccessException(
    fragment: Fragment,
    message: String
) : FragmentException(fragment, message)
