/*
 * Parcelable base that holds a parent state and uses the shared EMPTY_STATE object to mark that
 * there is none. Each instance writes only superState, and CREATOR, built with kind 0, reads such
 * a parcel back.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class AbstractSavedState
implements Parcelable {
    public static final Parcelable.Creator<AbstractSavedState> CREATOR;
    public static final EmptyState EMPTY_STATE = new EmptyState();
    public final Parcelable superState;

    static {
        CREATOR = new ParcelCreator(0);
    }

    public AbstractSavedState() {
        this.superState = null;
    }

    public AbstractSavedState(Parcel parcel, ClassLoader classLoader) {
        Parcelable parcelable = parcel.readParcelable(classLoader);
        // A null read is turned into EMPTY_STATE, so superState is not null after this
        // constructor.
        this.superState = parcelable == null ? EMPTY_STATE : parcelable;
    }

    /**
     * Rejects null with IllegalArgumentException; passing EMPTY_STATE stores null instead.
     */
    public AbstractSavedState(Parcelable parcelable) {
        if (parcelable != null) {
            if (parcelable == EMPTY_STATE) {
                parcelable = null;
            }
            this.superState = parcelable;
            return;
        }
        throw new IllegalArgumentException("superState must not be null");
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int n) {
        parcel.writeParcelable(this.superState, n);
    }
}
