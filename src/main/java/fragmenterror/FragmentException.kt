/*
 * Unchecked base of the fragment exceptions; keeps the affected fragment and a nullable message.
 */
package fragmenterror

import androidx.fragment.app.Fragment

abstract class FragmentException(
    val fragment: Fragment,
    message: String?
) : RuntimeException(message)
