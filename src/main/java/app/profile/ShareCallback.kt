package app.profile

/**
 * The share sheet's onShare callback of the referral page (kind 0): nothing more happens on the
 * page when the user has picked an app; the sheet is closed by its clear callback.
 */
class ShareCallback(private val kind: Int) : () -> Unit {
    override fun invoke() {}
}
