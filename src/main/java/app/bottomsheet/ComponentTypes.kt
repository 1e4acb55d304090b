package app.bottomsheet

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Common supertype of the keys that pick a screen's components.
 */
interface ComponentType

/**
 * A bottom sheet's key; the screen shows the sheet whose key is in its state, NONE shows none.
 */
@Parcelize
data class BottomSheetComponentType(val value: String) : ComponentType, Parcelable {
    companion object {
        @JvmField
        val NONE = BottomSheetComponentType("NONE")
    }
}

/**
 * A dialog's key; the screen shows the dialog whose key is in its state, NONE shows none.
 */
@Parcelize
data class DialogComponentType(val value: String) : ComponentType, Parcelable {
    companion object {
        @JvmField
        val NONE = DialogComponentType("NONE")
    }
}

/**
 * A background's key; DEFAULT is the one a screen starts with.
 */
@Parcelize
data class BackgroundComponentType(val value: String) : ComponentType, Parcelable {
    companion object {
        @JvmField
        val DEFAULT = BackgroundComponentType("DEFAULT")
    }
}

/**
 * A top bar's key; the screen shows the top bars of the mode in its state.
 */
@Parcelize
data class ScreenMode(val value: String) : ComponentType, Parcelable {
    companion object {
        @JvmField
        val DEFAULT = ScreenMode("DEFAULT")
    }
}

/**
 * An overlay's key; the screen shows the overlays whose keys are on its overlay stack.
 */
@Parcelize
data class NavRoute(val value: String) : ComponentType, Parcelable {
    companion object {
        @JvmField
        val DEFAULT = NavRoute("DEFAULT")
    }
}
