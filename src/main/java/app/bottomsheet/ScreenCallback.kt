package app.bottomsheet

/**
 * A screen's callback by kind; kind 6 (the referral page's share sheet clear) closes the sheet.
 */
class ScreenCallback(private val kind: Int, private val screen: CoreScreen) : () -> Unit {
    override fun invoke() {
        when (kind) {
            6 -> screen.setDisplayMode(BottomSheetComponentType.NONE)
        }
    }
}
