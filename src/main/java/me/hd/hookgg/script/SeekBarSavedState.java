/*
 * Parcelable saved state for a seek bar preference that keeps its current value and its min and
 * max bounds.
 */
package me.hd.hookgg.script;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

public final class SeekBarSavedState extends BaseSavedState {
    public static final Parcelable.Creator<SeekBarSavedState> CREATOR = new SavedStateCreator(24);
    public int value;
    public int min;
    public int max;

    /**
     * Reads the three ints in the same order that writeToParcel writes them after the superclass
     * state; changing one order without the other mixes up the fields.
     */
    public SeekBarSavedState(Parcel parcel) {
        super(parcel, 0);
        this.value = parcel.readInt();
        this.min = parcel.readInt();
        this.max = parcel.readInt();
    }

    /**
     * The fields stay 0 until the caller sets them.
     */
    public SeekBarSavedState(AbsSavedState absSavedState) {
        super(absSavedState);
    }

    @Override // android.view.AbsSavedState
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeInt(this.value);
        parcel.writeInt(this.min);
        parcel.writeInt(this.max);
    }
}
