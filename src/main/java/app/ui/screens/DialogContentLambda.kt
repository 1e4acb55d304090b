package app.ui.screens

import androidx.compose.runtime.Composable
import app.bottomsheet.DialogComponentScope
import app.chat.GroupJoinScreen

/**
 * Represents a Kotlin lambda function for dialog content.
 *
 * @property state The search action.
 * @property controller The screen controller.
 *
 * @constructor Creates a new instance of the [DialogContentLambda] class.
 */
class DialogContentLambda(
    val state: (String) -> Unit,
    val controller: GroupJoinScreen,
) {
    /**
     * Invokes the dialog content.
     *
     * @param scope The dialog component scope.
     */
    @Composable
    operator fun invoke(scope: DialogComponentScope) {
        // MicrophonePermission takes the controller first, then the state, the reverse of this class's
        // field order.
        MicrophonePermission(controller, state)
    }
}
