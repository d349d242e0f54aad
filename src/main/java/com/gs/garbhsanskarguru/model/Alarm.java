/*
 * Writes its four fields to a Parcel in a fixed order, and the private constructor reads them back
 * in that same order, so the two must change together. Only the time can change after
 * construction, through setTime.
 */
package com.gs.garbhsanskarguru.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseBooleanArray;

/**
 * A reminder: its id, next fire time, label and the weekdays it repeats on (seven entries, Monday
 * to Sunday). It travels to the alarm receiver as a Parcelable.
 */
public class Alarm implements Parcelable {
    private final long id;
    private long time;
    private final String label;
    /**
     * The array passed in is kept as given, and getDays returns that same object, so a caller's
     * changes to it show up here.
     */
    private final SparseBooleanArray days;

    public Alarm(long id, long time, String label, SparseBooleanArray days) {
        this.id = id;
        this.time = time;
        this.label = label;
        this.days = days;
    }

    /**
     * Must read in exactly the order writeToParcel writes: id, time, label, days.
     */
    private Alarm(Parcel in) {
        id = in.readLong();
        time = in.readLong();
        label = in.readString();
        days = in.readSparseBooleanArray();
    }

    /**
     * Parcelable requires this static CREATOR to rebuild instances on the receiving side.
     */
    public static final Creator<Alarm> CREATOR = new Creator<Alarm>() {
        @Override
        public Alarm createFromParcel(Parcel in) {
            return new Alarm(in);
        }

        @Override
        public Alarm[] newArray(int size) {
            return new Alarm[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(time);
        dest.writeString(label);
        dest.writeSparseBooleanArray(days);
    }

    /**
     * The cast keeps only the low 32 bits of the long id; ids within int range map one to one.
     */
    public int notificationId() {
        return (int) id;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getLabel() {
        return label;
    }

    public SparseBooleanArray getDays() {
        return days;
    }
}
