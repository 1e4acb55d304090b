package app.bottomsheet

import android.os.Parcel
import android.os.Parcelable

/**
 * Common supertype of the keys that pick a screen's components.
 */
interface ComponentType

/**
 * A bottom sheet's key; the screen shows the sheet whose key is in its state, NONE shows none.
 */
data class BottomSheetComponentType(val value: String) : ComponentType, Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val NONE = BottomSheetComponentType("NONE")

        @JvmField
        val CREATOR = object : Parcelable.Creator<BottomSheetComponentType> {
            override fun createFromParcel(parcel: Parcel): BottomSheetComponentType {
                return BottomSheetComponentType(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<BottomSheetComponentType?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/**
 * A dialog's key; the screen shows the dialog whose key is in its state, NONE shows none.
 */
data class DialogComponentType(val value: String) : ComponentType, Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val NONE = DialogComponentType("NONE")

        @JvmField
        val CREATOR = object : Parcelable.Creator<DialogComponentType> {
            override fun createFromParcel(parcel: Parcel): DialogComponentType {
                return DialogComponentType(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<DialogComponentType?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/**
 * A background's key; DEFAULT is the one a screen starts with.
 */
data class BackgroundComponentType(val value: String) : ComponentType, Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val DEFAULT = BackgroundComponentType("DEFAULT")

        @JvmField
        val CREATOR = object : Parcelable.Creator<BackgroundComponentType> {
            override fun createFromParcel(parcel: Parcel): BackgroundComponentType {
                return BackgroundComponentType(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<BackgroundComponentType?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/**
 * A top bar's key; the screen shows the top bars of the mode in its state.
 */
data class ScreenMode(val value: String) : ComponentType, Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val DEFAULT = ScreenMode("DEFAULT")

        @JvmField
        val CREATOR = object : Parcelable.Creator<ScreenMode> {
            override fun createFromParcel(parcel: Parcel): ScreenMode {
                return ScreenMode(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<ScreenMode?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/**
 * An overlay's key; the screen shows the overlays whose keys are on its overlay stack.
 */
data class NavRoute(val value: String) : ComponentType, Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val DEFAULT = NavRoute("DEFAULT")

        @JvmField
        val CREATOR = object : Parcelable.Creator<NavRoute> {
            override fun createFromParcel(parcel: Parcel): NavRoute {
                return NavRoute(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<NavRoute?> {
                return arrayOfNulls(size)
            }
        }
    }
}
