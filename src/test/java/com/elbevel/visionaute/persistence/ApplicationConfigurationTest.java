/*
 * Checks that one ApplicationConfiguration, holding a capture, a persistence mode and a single cat
 * filter, reads back unchanged through two routes. The first is a Parcel, as it travels in an
 * intent extra. The second is Java serialization, as it is stored in the config file.
 */
package com.elbevel.visionaute.persistence;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ApplicationConfigurationTest {
    /**
     * A new object is built on each call, so the parcel and the stream each start from an
     * untouched instance.
     */
    private static ApplicationConfiguration configuration() {
        FilterConfiguration cat = new FilterConfiguration();
        cat.setDeviceId("1");
        cat.setWidth(1280);
        cat.setHeight(720);
        ApplicationConfiguration configuration = new ApplicationConfiguration();
        configuration.setCapture("PBO");
        configuration.setPersistenceActivity(2);
        configuration.setFilters(Collections.singletonMap("cat", cat));
        return configuration;
    }

    /**
     * Checks every value set in configuration(), including those of the nested FilterConfiguration
     * under cat.
     */
    private static void assertSame(ApplicationConfiguration read) {
        assertEquals("PBO", read.getCapture());
        assertEquals(2, read.getPersistenceActivity());
        FilterConfiguration cat = read.getFilters().get("cat");
        assertEquals("1", cat.getDeviceId());
        assertEquals(1280, cat.getWidth());
        assertEquals(720, cat.getHeight());
    }

    @Test
    public void survivesAParcelAndTheConfigFile() throws IOException, ClassNotFoundException {
        Parcel parcel = Parcel.obtain();
        configuration().writeToParcel(parcel, 0);
        // Rewinds to 0 so that createFromParcel reads from where writing began. Without it, the
        // read would start after the written data.
        parcel.setDataPosition(0);
        assertSame(ApplicationConfiguration.CREATOR.createFromParcel(parcel));

        ByteArrayOutputStream file = new ByteArrayOutputStream();
        new ObjectOutputStream(file).writeObject(configuration());
        // The bytes in memory stand for the config file, so no file is written.
        assertSame((ApplicationConfiguration) new ObjectInputStream(new ByteArrayInputStream(file.toByteArray())).readObject());
    }
}
