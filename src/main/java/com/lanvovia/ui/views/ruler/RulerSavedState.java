/*
 * Carries the ruler's percent, scale, multiple and extreme-segment flag through Android's
 * saved-state mechanism, next to the View superclass state it wraps. The Parcel constructor and
 * writeToParcel must handle the fields in the same order after the superclass data: three ints,
 * then one byte.
 */
package com.lanvovia.ui.views.ruler;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public class RulerSavedState extends View.BaseSavedState {
    /**
     * Used by the framework to rebuild the state from a Parcel.
     */
    public static final Creator<RulerSavedState> CREATOR = new Creator<RulerSavedState>() {
        @Override
        public RulerSavedState createFromParcel(Parcel in) {
            return new RulerSavedState(in);
        }

        @Override
        public RulerSavedState[] newArray(int size) {
            return new RulerSavedState[size];
        }
    };

    private int percent;
    private int scale;
    private int multiple;
    private boolean isShowExtremeSegment;

    public RulerSavedState(Parcelable superState) {
        super(superState);
    }

    /**
     * Reads in the order writeToParcel wrote: percent, scale, multiple, then the flag.
     */
    public RulerSavedState(Parcel source) {
        super(source);
        percent = source.readInt();
        scale = source.readInt();
        multiple = source.readInt();
        isShowExtremeSegment = source.readByte() != 0;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public int getScale() {
        return scale;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    public int getMultiple() {
        return multiple;
    }

    public void setMultiple(int multiple) {
        this.multiple = multiple;
    }

    public boolean isShowExtremeSegment() {
        return isShowExtremeSegment;
    }

    public void setShowExtremeSegment(boolean showExtremeSegment) {
        isShowExtremeSegment = showExtremeSegment;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(getPercent());
        out.writeInt(getScale());
        out.writeInt(getMultiple());
        // The boolean is stored as a byte, 1 for true and 0 for false; any non-zero byte reads
        // back as true.
        out.writeByte((byte) (isShowExtremeSegment() ? 1 : 0));
    }
}
