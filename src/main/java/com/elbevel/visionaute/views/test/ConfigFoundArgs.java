/*
 * Typed holder for the single required navigation argument "configuration", kept in a raw HashMap
 * under that key. fromBundle rebuilds an instance from a Bundle and rejects a missing or null
 * value. toBundle writes the value back as a parcelable or serializable entry. Builder creates an
 * instance or copies one, and refuses null. equals and hashCode look only at that one value.
 */
package com.elbevel.visionaute.views.test;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.elbevel.visionaute.persistence.ApplicationConfiguration;

import java.io.Serializable;
import java.util.HashMap;

public class ConfigFoundArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private ConfigFoundArgs() {
  }

  private ConfigFoundArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ConfigFoundArgs fromBundle(@NonNull Bundle bundle) {
    ConfigFoundArgs __result = new ConfigFoundArgs();
    // Set before bundle.get so that the Bundle can unparcel the app's ApplicationConfiguration
    // class.
    bundle.setClassLoader(ConfigFoundArgs.class.getClassLoader());
    if (bundle.containsKey("configuration")) {
      ApplicationConfiguration configuration;
      // ConfigFound passes ApplicationConfiguration to putParcelable, so the class is Parcelable
      // and this branch is the one taken. The else branch applies only to a type that is neither
      // Parcelable nor Serializable.
      if (Parcelable.class.isAssignableFrom(ApplicationConfiguration.class) || Serializable.class.isAssignableFrom(ApplicationConfiguration.class)) {
        configuration = (ApplicationConfiguration) bundle.get("configuration");
      } else {
        throw new UnsupportedOperationException(ApplicationConfiguration.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A key that is present but holds null is rejected just like a missing key, so every
      // instance built here holds a non-null configuration.
      if (configuration == null) {
        throw new IllegalArgumentException("Argument \"configuration\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("configuration", configuration);
    } else {
      throw new IllegalArgumentException("Required argument \"configuration\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public ApplicationConfiguration getConfiguration() {
    return (ApplicationConfiguration) arguments.get("configuration");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("configuration")) {
      ApplicationConfiguration configuration = (ApplicationConfiguration) arguments.get("configuration");
      // A null value also goes through putParcelable, because Parcelable.class.cast(null) returns
      // null. Otherwise Parcelable takes precedence over Serializable.
      if (Parcelable.class.isAssignableFrom(ApplicationConfiguration.class) || configuration == null) {
        __result.putParcelable("configuration", (Parcelable) Parcelable.class.cast(configuration));
      } else if (Serializable.class.isAssignableFrom(ApplicationConfiguration.class)) {
        __result.putSerializable("configuration", (Serializable) Serializable.class.cast(configuration));
      } else {
        throw new UnsupportedOperationException(ApplicationConfiguration.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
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
    ConfigFoundArgs that = (ConfigFoundArgs) object;
    // Two instances are equal when both lack the key, or when both hold configurations that are
    // equal by ApplicationConfiguration.equals.
    if (arguments.containsKey("configuration") != that.arguments.containsKey("configuration")) {
      return false;
    }
    if (getConfiguration() != null ? !getConfiguration().equals(that.getConfiguration()) : that.getConfiguration() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Matches equals. A null configuration gives 31 * 1 + 0 = 31; otherwise the result is 31 plus
    // the configuration's hash.
    result = 31 * result + (getConfiguration() != null ? getConfiguration().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ConfigFoundArgs{"
        + "configuration=" + getConfiguration()
        + "}";
  }

  /**
   * Starts from a new configuration or from a copy of an existing instance, lets setConfiguration
   * change it, and produces the result with build.
   */
  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(@NonNull ApplicationConfiguration configuration) {
      if (configuration == null) {
        throw new IllegalArgumentException("Argument \"configuration\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("configuration", configuration);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull ConfigFoundArgs original) {
      // Copies the map entries, so later setConfiguration calls on this builder leave the original
      // instance unchanged.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public ConfigFoundArgs build() {
      // The private constructor copies the builder's map, so instances built before a later
      // setConfiguration call are not affected by it.
      ConfigFoundArgs result = new ConfigFoundArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setConfiguration(@NonNull ApplicationConfiguration configuration) {
      if (configuration == null) {
        throw new IllegalArgumentException("Argument \"configuration\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("configuration", configuration);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ApplicationConfiguration getConfiguration() {
      return (ApplicationConfiguration) arguments.get("configuration");
    }
  }
}
