/*
 * Parcelable snapshot of a NavBackStackEntry: its id string, destination id, arguments Bundle and
 * a freshly saved state Bundle, so the entry's data can travel through a Parcel.
 */
package app.ui;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.navigation.NavBackStackEntry;

public final class NavArgsParcel implements Parcelable {
    public static final Parcelable.Creator<NavArgsParcel> CREATOR;
    public final String label;
    public final int priority;
    public final Bundle savedState;
    public final Bundle extras;

    static {
        CREATOR = new ParcelableCreator(3);
    }

    public NavArgsParcel(NavBackStackEntry entry) {
        this.label = entry.getId();
        this.priority = entry.getDestination().getId();
        this.extras = entry.getArguments();
        this.savedState = new Bundle();
        // saveState writes into the new Bundle here, so it is already filled by the time
        // writeToParcel runs.
        entry.saveState(this.savedState);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int n) {
        // The write order label, priority, extras, savedState must match the read order in the
        // Parcel constructor, or each field is read from the wrong position.
        parcel.writeString(this.label);
        parcel.writeInt(this.priority);
        parcel.writeBundle(this.extras);
        parcel.writeBundle(this.savedState);
    }

    public NavArgsParcel(Parcel parcel) {
        this.label = parcel.readString();
        this.priority = parcel.readInt();
        // The class's own loader is handed to readBundle for unmarshalling the bundle contents.
        final ClassLoader classLoader = NavArgsParcel.class.getClassLoader();
        this.extras = parcel.readBundle(classLoader);
        this.savedState = parcel.readBundle(NavArgsParcel.class.getClassLoader());
    }
}
