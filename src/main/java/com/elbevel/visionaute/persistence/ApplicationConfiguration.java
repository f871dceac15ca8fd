/*
 * Holds the app's settings: a permission flag, a capture string, per-filter configurations keyed
 * by name and a persistence activity value. It can cross Android component boundaries as a Parcel
 * and can also be serialized. The parcel constructor must read the fields in exactly the order
 * writeToParcel writes them (granted byte, capture string, a Bundle of filters, then the
 * persistenceActivity byte), or every later field is misread.
 */
package com.elbevel.visionaute.persistence;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.elbevel.visionaute.test.CalibrationActivity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ApplicationConfiguration implements Parcelable, Serializable {

    private boolean granted;

    private String capture;

    /**
     * Created eagerly so that setFilters and the parcel constructor can merge into it. getFilters
     * returns this live map, so changes made through it alter the configuration.
     */
    private HashMap<String, FilterConfiguration> filters = new HashMap<>();

    /**
     * Travels through a parcel as a single byte, so only values from -128 to 127 survive the round
     * trip; for example, 200 is written as the byte 0xC8 and read back as -56.
     */
    private int persistenceActivity = 0;

    public ApplicationConfiguration() {}

    protected ApplicationConfiguration(Parcel in) {
        granted = in.readByte() != 0;
        capture = in.readString();
        // The class loader is passed so that the bundle can instantiate the FilterConfiguration
        // values stored in it.
        Bundle bundle = in.readBundle(CalibrationActivity.class.getClassLoader());
        for (String key: bundle.keySet()) {
            filters.put(key, bundle.getParcelable(key));
        }
        // readByte sign-extends the byte, mirroring the narrowing cast in writeToParcel.
        persistenceActivity = in.readByte();
    }

    public boolean isGranted() {
        return granted;
    }

    public void setGranted(boolean granted) {
        this.granted = granted;
    }

    public String getCapture() {
        return capture;
    }

    public void setCapture(String capture) {
        this.capture = capture;
    }

    public Map<String, FilterConfiguration> getFilters() {
        return filters;
    }

    /**
     * Merges instead of replacing: keys missing from the argument keep their old entries, and the
     * caller's map itself is not kept.
     */
    public void setFilters(Map<String, FilterConfiguration> filters) {
        this.filters.putAll(filters);
    }

    public int getPersistenceActivity() {
        return persistenceActivity;
    }

    public void setPersistenceActivity(int persistenceActivity) {
        this.persistenceActivity = persistenceActivity;
    }

    public static final Creator<ApplicationConfiguration> CREATOR = new Creator<ApplicationConfiguration>() {
        @Override
        public ApplicationConfiguration createFromParcel(Parcel in) {
            return new ApplicationConfiguration(in);
        }

        @Override
        public ApplicationConfiguration[] newArray(int size) {
            return new ApplicationConfiguration[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (granted ? 1 : 0));
        dest.writeString(capture);
        Bundle bundle = new Bundle();
        // Sets the same class loader that the parcel constructor uses when it reads the bundle
        // back.
        bundle.setClassLoader(CalibrationActivity.class.getClassLoader());
        for (Map.Entry<String, FilterConfiguration> entry: filters.entrySet()){
            bundle.putParcelable(entry.getKey(), entry.getValue());
        }
        dest.writeBundle(bundle);
        // The cast keeps only the low eight bits of persistenceActivity.
        dest.writeByte((byte) persistenceActivity);
    }
}
