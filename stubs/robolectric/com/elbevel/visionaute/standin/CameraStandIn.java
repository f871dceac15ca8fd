/*
 * Stand-in for the phone's cameras, for Robolectric (the host): a back and a front camera with
 * every characteristic CamManagerImpl.selectDevices reads. The shadows beside this file make a
 * session send frames, and a still capture deliver a picture.
 */
package com.elbevel.visionaute.standin;

import static android.hardware.camera2.CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES;
import static android.hardware.camera2.CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL;
import static android.hardware.camera2.CameraCharacteristics.LENS_FACING;
import static android.hardware.camera2.CameraCharacteristics.LENS_INFO_AVAILABLE_APERTURES;
import static android.hardware.camera2.CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS;
import static android.hardware.camera2.CameraCharacteristics.LENS_INFO_HYPERFOCAL_DISTANCE;
import static android.hardware.camera2.CameraCharacteristics.LENS_INFO_MINIMUM_FOCUS_DISTANCE;
import static android.hardware.camera2.CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP;
import static android.hardware.camera2.CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE;
import static android.hardware.camera2.CameraCharacteristics.SENSOR_ORIENTATION;
import static android.hardware.camera2.CameraMetadata.CONTROL_AF_MODE_AUTO;
import static android.hardware.camera2.CameraMetadata.CONTROL_AF_MODE_CONTINUOUS_PICTURE;
import static android.hardware.camera2.CameraMetadata.CONTROL_AF_MODE_CONTINUOUS_VIDEO;
import static android.hardware.camera2.CameraMetadata.CONTROL_AF_MODE_OFF;
import static android.hardware.camera2.CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_FULL;
import static android.hardware.camera2.CameraMetadata.LENS_FACING_BACK;
import static android.hardware.camera2.CameraMetadata.LENS_FACING_FRONT;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.util.Size;
import android.util.SizeF;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowCameraManager;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

public final class CameraStandIn {
    static final Size[] SIZES = {
            new Size(640, 480), new Size(1280, 720), new Size(1920, 1080), new Size(3840, 2160)};

    private CameraStandIn() {
    }

    public static void install(Context context) {
        ShadowCameraManager cameras = Shadow.extract(context.getSystemService(CameraManager.class));
        cameras.addCamera("0", characteristics(LENS_FACING_BACK, 1.8f, 4.4f, 10f, 0.25f));
        cameras.addCamera("1", characteristics(LENS_FACING_FRONT, 2.2f, 2.8f, 5f, 0.5f));
    }

    private static CameraCharacteristics characteristics(int facing, float aperture, float focalLength,
                                                         float minimumFocus, float hyperfocal) {
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics shadow = Shadow.extract(characteristics);
        StreamConfigurationMapBuilder sizes = StreamConfigurationMapBuilder.newBuilder();
        // Only YUV_420_888 output sizes are registered, so unlike a real camera the map lists no
        // JPEG or other formats.
        for (Size size : SIZES) {
            sizes.addOutputSize(ImageFormat.YUV_420_888, size);
        }
        shadow.set(SCALER_STREAM_CONFIGURATION_MAP, sizes.build());
        shadow.set(LENS_INFO_AVAILABLE_APERTURES, new float[]{aperture});
        shadow.set(LENS_INFO_AVAILABLE_FOCAL_LENGTHS, new float[]{focalLength});
        shadow.set(LENS_INFO_MINIMUM_FOCUS_DISTANCE, minimumFocus);
        shadow.set(LENS_INFO_HYPERFOCAL_DISTANCE, hyperfocal);
        // The sensor size and the 90° orientation are the same for both cameras.
        shadow.set(SENSOR_INFO_PHYSICAL_SIZE, new SizeF(5.6f, 4.2f));
        shadow.set(CONTROL_AF_AVAILABLE_MODES, new int[]{CONTROL_AF_MODE_OFF, CONTROL_AF_MODE_AUTO,
                CONTROL_AF_MODE_CONTINUOUS_VIDEO, CONTROL_AF_MODE_CONTINUOUS_PICTURE});
        shadow.set(INFO_SUPPORTED_HARDWARE_LEVEL, INFO_SUPPORTED_HARDWARE_LEVEL_FULL);
        shadow.set(SENSOR_ORIENTATION, 90);
        shadow.set(LENS_FACING, facing);
        return characteristics;
    }
}
