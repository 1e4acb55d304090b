/*
 * Fragment state error, a direct FragmentException subclass requiring a message.
 */
package fragmenterror

import androidx.fragment.app.Fragment

class FragmentStateException(
    fragment: Fragment,
    message: String
) : FragmentException(fragment, message)
