/*
 * Names a sheet component by a string and makes it Parcelable; writeToParcel and createFromParcel
 * carry only value, so the two must stay in step.
 */
package app.bottomsheet

import android.os.Parcel
import android.os.Parcelable

data class MainComponentType(val value: String) : ComponentType, Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val DEFAULT = MainComponentType("DEFAULT")

        @JvmField
        val CREATOR = object : Parcelable.Creator<MainComponentType> {
            override fun createFromParcel(parcel: Parcel): MainComponentType {
                return MainComponentType(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<MainComponentType?> {
                return arrayOfNulls(size)
            }
        }
    }
}
