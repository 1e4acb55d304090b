package app.sheets

import app.bottomsheet.BottomSheetComponentType

/**
 * Keys of the bottom sheets the book readers open.
 */
object SheetTypes {
    /** The reader's share sheet. */
    val reader = BottomSheetComponentType("READER")
}
