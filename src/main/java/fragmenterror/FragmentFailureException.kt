/*
 * Abstract middle layer; FragmentNotFoundException and FragmentTimeoutException extend it.
 */
package fragmenterror

import androidx.fragment.app.Fragment

abstract class FragmentFailureException(
    fragment: Fragment,
    message: String
) : FragmentException(fragment, message)
