package com.elbevel.visionaute.filters;

import android.graphics.Bitmap;
import android.util.Size;

import com.elbevel.visionaute.Named;
import com.elbevel.visionaute.camera.Device;
import com.elbevel.visionaute.processing.CamBus;

import java.util.Arrays;
import java.util.Comparator;

public interface Filter extends Named {

    String NOPE = "nope";
    String CAT = "cat";
    String DOG = "dog";
    String CARTOON = "cartoon";
    String SOBEL = "sobel";
    String PERSISTENCE = "persistence";
    String CATARACT = "cataract";
    String ASCII = "ascii";
    String GLAUCOMA = "glaucoma";
    String BABY = "baby";
    String PAINTING = "painting";
    String DMLA = "dmla";
    String DALTONISME = "daltonisme";
    String TRANSFER = "transfer";
    String FLY = "fly";

    void engage(Size size);

    void desengage();

    /**
     * Forwards the frame to the bus unchanged. An override must call surfaceRender itself, or the
     * frame is not shown.
     */
    default void filterRender(byte[] yuvFrame, CamBus camBus) {
        camBus.surfaceRender(yuvFrame);
    }

    void reset();

    default boolean usesAutofocus(){return true;}

    default Bitmap getOverLay(){return null;}
    default int getSize(Device device) {return device.findBestSize();}
    default boolean hasFixedSize() {return false;}

    default int acceptedTestDuration() {return 60;}

    default String getProgram(){return "Std";}

    /**
     * Ranks devices by the largest value in each aperture list; a higher value sorts earlier, and on
     * a tie the larger hyperfocal distance does. Each device must report at least one aperture, or
     * indexing the last element throws.
     */
    default Comparator<Device> camDeviceSelector(){
        return (o1, o2) -> {
            float[] ao1 = o1.getLensInfoAvailableApertures();
            float[] ao2 = o2.getLensInfoAvailableApertures();
            // Sorting puts the maximum at the last index, which is what gets compared.
            Arrays.sort(ao1);
            Arrays.sort(ao2);
            float d = ao2[ao2.length - 1] - ao1[ao1.length - 1];
            int s = (int) Math.signum(d);
            if(s != 0) {return s;}
            return o2.compareTo(o1);
        };
    }
}
