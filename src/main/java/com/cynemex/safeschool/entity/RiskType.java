/*
 * A Parcelable pair of a String id and an int value, so instances can travel through Android
 * Parcels, such as in Intents and Bundles. writeToParcel writes id and then value, and the Parcel
 * constructor reads them back in the same order. Changing one side without the other corrupts the
 * fields.
 */
package com.cynemex.safeschool.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class RiskType implements Parcelable {
    private String id;  //风险类型id
    private int value;  //0,1,2

    /**
     * The public static CREATOR field is what the Android framework looks up to rebuild instances.
     * newArray only allocates an array of nulls of the requested size.
     */
    public static final Creator<RiskType> CREATOR = new Creator<RiskType>() {
        @Override
        public RiskType createFromParcel(Parcel in) {
            return new RiskType(in);
        }

        @Override
        public RiskType[] newArray(int size) {
            return new RiskType[size];
        }
    };

    public RiskType(){

    }

    public RiskType(String id, int value) {
        this.id = id;
        this.value = value;
    }

    protected RiskType(Parcel in) {
        id = in.readString();
        value = in.readInt();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        // Returns 0 because only a string and an int are written, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeInt(value);
    }
}
