/*
 * A sheet slot pairing a type with composable content. The one-argument constructor uses
 * MainComponentType.DEFAULT.
 */
package app.bottomsheet

import androidx.compose.runtime.Composable

class SheetSlot(type: MainComponentType, override val content: @Composable () -> Unit) :
    SheetSlotBase(type = type) {
    constructor(content: @Composable () -> Unit) : this(MainComponentType.DEFAULT, content)
}
