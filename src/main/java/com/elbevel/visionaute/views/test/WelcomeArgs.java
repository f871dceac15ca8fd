/*
 * Carries the single boolean argument "granted" for the welcome destination, kept in a raw
 * HashMap. fromBundle reads it and rejects a Bundle without it, toBundle writes it back, and
 * Builder creates or copies instances. Equality, hash and text all derive from that one value.
 */
package com.elbevel.visionaute.views.test;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class WelcomeArgs implements NavArgs {
    /**
     * Every instance reached through fromBundle or Builder holds the "granted" key, so the
     * unboxing casts below never meet null.
     */
    private final HashMap arguments = new HashMap();

    private WelcomeArgs() {
    }

    private WelcomeArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @SuppressWarnings("unchecked")
    public static WelcomeArgs fromBundle(Bundle bundle) {
        WelcomeArgs __result = new WelcomeArgs();
        // Sets the class loader before any read so that values needing it can be unparcelled; a
        // plain boolean does not depend on it.
        bundle.setClassLoader(WelcomeArgs.class.getClassLoader());
        if (bundle.containsKey("granted")) {
            boolean granted;
            granted = bundle.getBoolean("granted");
            __result.arguments.put("granted", granted);
        } else {
            // There is no default value, so a Bundle without "granted" fails here rather than
            // yielding false.
            throw new IllegalArgumentException("Required argument \"granted\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public boolean getGranted() {
        return (boolean) arguments.get("granted");
    }

    @SuppressWarnings("unchecked")
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        // Always true for instances built by this class, so the returned Bundle always contains
        // "granted".
        if (arguments.containsKey("granted")) {
            boolean granted = (boolean) arguments.get("granted");
            __result.putBoolean("granted", granted);
        }
        return __result;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        WelcomeArgs that = (WelcomeArgs) object;
        // Compares presence before value, so getGranted() is only reached when both sides hold the
        // key.
        if (arguments.containsKey("granted") != that.arguments.containsKey("granted")) {
            return false;
        }
        if (getGranted() != that.getGranted()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Yields 31 * 1 + 1 = 32 for granted true and 31 for false.
        result = 31 * result + (getGranted() ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "WelcomeArgs{"
                + "granted=" + getGranted()
                + "}";
    }

    /**
     * Mutable builder; both constructors set "granted", so build() never produces an instance
     * without it.
     */
    public static class Builder {
        private final HashMap arguments = new HashMap();

        public Builder(WelcomeArgs original) {
            this.arguments.putAll(original.arguments);
        }

        public Builder(boolean granted) {
            this.arguments.put("granted", granted);
        }

        @SuppressWarnings("unchecked")
        public WelcomeArgs build() {
            // The private constructor copies the map, so later setGranted calls on this builder do
            // not change instances already built.
            WelcomeArgs result = new WelcomeArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setGranted(boolean granted) {
            this.arguments.put("granted", granted);
            return this;
        }

        @SuppressWarnings("unchecked")
        public boolean getGranted() {
            return (boolean) arguments.get("granted");
        }
    }
}
