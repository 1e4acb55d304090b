/*
 * Draws content chosen by a fixed index: 0 the feedback form, 1 the transaction list, any other
 * the media viewer with the selected photos; a screen of another type makes its cast throw.
 */
package app.profile

import androidx.compose.runtime.Composable
import app.bottomsheet.CoreScreen

internal class ContentDispatcher(
    private val index: Int,
    private val screen: CoreScreen
) {
    @Composable
    operator fun invoke(it: Any) {
        when (this.index) {
            0 -> { val ref = this.screen as FeedbackScreen; FeedbackForm(ref) }
            1 -> { val ref = this.screen as PaymentPage; TransactionList(ref) }
            else -> { val ref = this.screen as CameraOverlayTab; MultiMediaViewer(ref, ref.selectedPhotos.value) }
        }
    }
}
