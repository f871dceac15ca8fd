/*
 * Renders each RGBA frame in two passes and sends the result to the CamBus: first a RenderScript
 * kernel named dog, then a 9x9 OpenCV box blur. engage sizes the RenderScript allocations and a
 * direct ByteBuffer for the frame, then sets active. filterRender does nothing before engage has
 * run or after desengage. The caller's byte array is overwritten in place at each step, so it
 * holds the final pixels when it is rendered.
 */
package com.elbevel.visionaute.filters;

import android.content.Context;
import android.util.Log;
import android.util.Size;

import androidx.renderscript.Allocation;
import androidx.renderscript.Element;
import androidx.renderscript.RenderScript;
import androidx.renderscript.Type;

import com.elbevel.visionaute.camera.CamManager;
import com.elbevel.visionaute.processing.CamBus;
import com.elbevel.visionaute.rs.ScriptC_dog;

import java.nio.ByteBuffer;

import javax.inject.Inject;

import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;

public class Dog implements Filter {

    private final RenderScript rs;
    private final CamManager camManager;

    private int width;
    private int height;
    private int bufferLength;
    private ByteBuffer bb;
    private Allocation ain;
    private Allocation aout;
    private ScriptC_dog script;
    private boolean active;

    @Inject
    public Dog(Context activity, CamManager aCamManager) {
        rs = RenderScript.create(activity);
        camManager = aCamManager;
    }

    @Override
    public void engage(Size size) {
        // Re-engaging releases the previous script and allocations before they are rebuilt for the
        // new size.
        if(script != null) {
            script.destroy();
            ain.destroy();
            aout.destroy();
            script = null;
        }
        width = size.getWidth();
        height = size.getHeight();
        // Four bytes per RGBA pixel, so 640x480 gives 1,228,800 bytes.
        bufferLength = width * 4 * height;
        script = new ScriptC_dog(rs);
        Log.e("Visionaute","---> " + rs);
        Type.Builder tb = new Type.Builder(rs, Element.RGBA_8888(rs))
                    .setX(width)
                    .setY(height);
        ain = Allocation.createTyped(rs, tb.create(), Allocation.USAGE_SCRIPT);
        aout = Allocation.createTyped(rs, tb.create(), Allocation.USAGE_SCRIPT);
        bb = ByteBuffer.allocateDirect(bufferLength);
        camManager.withBrackettingFocus(-1.0, 0.5 - 1.0);
        active = true;
    }
    @Override
    public void desengage() {
        active = false;
    }

    @Override
    public void filterRender(byte[] bytes, CamBus camBus) {
        if(!active) return;
        ain.copyFrom(bytes);
        script.forEach_dog(ain, aout);
        aout.copyTo(bytes);
        // The Mat wraps bb directly, so the bytes put into bb after this line are what the blur
        // reads. bb.put throws if bytes is longer than bufferLength.
        Mat mat = new Mat(height, width, CvType.CV_8UC4, bb);
        bb.rewind();
        bb.put(bytes);
        Imgproc.blur(mat, mat, new org.opencv.core.Size(9,9));
        // Copies the blurred pixels back over the caller's array before rendering.
        mat.get(0, 0, bytes);
        camBus.surfaceRender(bytes);
    }

    @Override
    public void reset() {

    }

    @Override
    public String getName() {
        return Filter.DOG;
    }

    /**
     * Overrides the interface default, which reports that autofocus is used.
     */
    @Override
    public boolean usesAutofocus() {
        return false;
    }

}
