/*
 * Parcel factory whose kind picks what it builds: 0 yields EMPTY_STATE, 1 an X0_2 and any other
 * value an L_2. Both createFromParcel forms and newArray follow this same split, and the
 * one-argument form passes a null class loader.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import j.X0_2;

import u0.L_2;

public final class ParcelCreator
implements Parcelable.ClassLoaderCreator {
    public final int kind;

    public ParcelCreator(int n) {
        this.kind = n;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int n = this.kind;
        if (n != 0) {
            if (n != 1) {
                return new L_2(parcel, null);
            }
            return new X0_2(parcel, null);
        }
        // Kind 0 accepts only a parcel whose nested parcelable is null and returns the shared
        // EMPTY_STATE; any other content throws IllegalStateException.
        Parcelable parcelable = parcel.readParcelable(null);
        if (parcelable == null) {
            return AbstractSavedState.EMPTY_STATE;
        }
        throw new IllegalStateException("superState must be null");
    }

    @Override
    public final Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
        int n = this.kind;
        if (n != 0) {
            if (n != 1) {
                return new L_2(parcel, classLoader);
            }
            return new X0_2(parcel, classLoader);
        }
        Parcelable parcelable = parcel.readParcelable(classLoader);
        if (parcelable == null) {
            return AbstractSavedState.EMPTY_STATE;
        }
        throw new IllegalStateException("superState must be null");
    }

    @Override
    public final Object[] newArray(int n) {
        // Arrays match the kind: for example, kind 1 with n = 4 gives an X0_2[4] filled with
        // nulls.
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                return new L_2[n];
            }
            return new X0_2[n];
        }
        return new AbstractSavedState[n];
    }
}
