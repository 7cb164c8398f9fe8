package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable.Creator of NavArgsParcel (kind 3).
 */
public final class ParcelableCreator implements Parcelable.Creator<NavArgsParcel> {
    public final int kind;

    public ParcelableCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public NavArgsParcel createFromParcel(Parcel parcel) {
        return new NavArgsParcel(parcel);
    }

    @Override
    public NavArgsParcel[] newArray(int size) {
        return new NavArgsParcel[size];
    }
}
