/*
 * Exposes one View of type T through the read-only view property.
 */
package app.view

import android.view.View

interface ViewProvider<T : View> {
    val view: T
}
