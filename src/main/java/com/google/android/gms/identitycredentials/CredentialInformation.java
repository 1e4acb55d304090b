/*
 * Holds one credential type together with its icon, label and description resource ids and a
 * priority, and writes them to a Parcel as a sequence of numbered fields between a begin and
 * finish marker. The constructor rejects a null type; the other values are stored as given. The
 * static creator reads the same parcel form back into an instance.
 */
package com.google.android.gms.identitycredentials;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.ReflectedParcelable;

import unnamed.CredentialInformationCreator;
import unnamed.ParcelWriter;
import unnamed.SafeParcelableBase;

public final class CredentialInformation extends SafeParcelableBase implements ReflectedParcelable {
    public static final Parcelable.Creator<CredentialInformation> CREATOR = new CredentialInformationCreator();
    public final int descriptionResId;
    public final int iconResId;
    public final int labelResId;
    public final int priority;
    public final String type;

    public CredentialInformation(String type, int iconResId, int labelResId, int descriptionResId, int priority) {
        // Calling getClass on a null type throws a NullPointerException, so no instance can exist
        // with a null type.
        type.getClass();
        this.type = type;
        this.iconResId = iconResId;
        this.labelResId = labelResId;
        this.descriptionResId = descriptionResId;
        this.priority = priority;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.getClass();
        // The returned start position must be passed to finishObject after the last field so the
        // object's total length can be recorded.
        int start = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, this.type);
        // Each int field gets a header with its field number and a 4-byte size, followed by the
        // raw value; the numbers 2 to 5 must match what the creator reads.
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.iconResId);
        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.labelResId);
        ParcelWriter.writeHeader(parcel, 4, 4);
        parcel.writeInt(this.descriptionResId);
        ParcelWriter.writeHeader(parcel, 5, 4);
        parcel.writeInt(this.priority);
        ParcelWriter.finishObject(parcel, start);
    }
}
