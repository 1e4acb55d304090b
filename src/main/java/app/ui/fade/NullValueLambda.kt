/*
 * Supplies null as the default image loader value.
 */
package app.ui.fade

import coil.ImageLoader

internal class NullValueLambda : () -> ImageLoader? {

    override fun invoke(): ImageLoader? {
        return null
    }
}
