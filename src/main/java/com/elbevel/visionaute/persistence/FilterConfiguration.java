package com.elbevel.visionaute.persistence;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Camera choice for one filter: the device id and the capture size. Written to a Parcel inside
 * ApplicationConfiguration's Bundle and serialized with it into the "config" file.
 */
public class FilterConfiguration implements Parcelable, Serializable {
    private String deviceId;
    private int width;
    private int height;

    public FilterConfiguration() {}

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected FilterConfiguration(Parcel in) {
        deviceId = in.readString();
        width = in.readInt();
        height = in.readInt();
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public static final Creator<FilterConfiguration> CREATOR = new Creator<FilterConfiguration>() {
        @Override
        public FilterConfiguration createFromParcel(Parcel in) {
            return new FilterConfiguration(in);
        }

        @Override
        public FilterConfiguration[] newArray(int size) {
            return new FilterConfiguration[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceId);
        dest.writeInt(width);
        dest.writeInt(height);
    }
}
