/*
 * Applies a RenderScript kernel followed by two 9 × 9 box blurs to each RGBA frame and sends the
 * result to the CamBus. engage must run before filterRender: it sizes the allocations and the
 * direct buffer that backs the Mat, and sets a fixed focus bracket on the camera.
 */
package com.elbevel.visionaute.filters;

import android.content.Context;

import androidx.renderscript.Allocation;
import androidx.renderscript.Element;
import androidx.renderscript.RenderScript;
import androidx.renderscript.Type;

import com.elbevel.visionaute.camera.CamManager;
import com.elbevel.visionaute.processing.CamBus;
import com.elbevel.visionaute.rs.ScriptC_cat;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import javax.inject.Inject;

import org.opencv.core.Mat;
import org.opencv.core.Size;

import static org.opencv.core.CvType.CV_8UC4;
import static org.opencv.imgproc.Imgproc.blur;

public class Cat implements Filter {

    private final CamManager cam;
    private final RenderScript rs;
    private ScriptC_cat script;
    private Allocation ain;
    private Allocation aout;
    private boolean active;
    private ByteBuffer bb;
    private int bufferLength;
    private int width, height;

    @Inject
    public Cat(Context context, CamManager cam) {
        rs = RenderScript.create(context);
        this.cam = cam;
    }


    public void engage(android.util.Size sz) {
        // Frees the previous script and allocations so that repeated engage calls with new sizes
        // do not keep the old RenderScript objects.
        if (script != null) {
            script.destroy();
            ain.destroy();
            aout.destroy();
            script = null;
        }
        this.width = sz.getWidth();
        this.height = sz.getHeight();

        // Four bytes per RGBA pixel, so a 1280 × 720 frame needs 3,686,400 bytes.
        bufferLength = width * 4 * height;
        script = new ScriptC_cat(rs);
        final Type.Builder builderY = new Type.Builder(rs, Element.RGBA_8888(rs))
                .setX(width).setY(height);
        ain = Allocation.createTyped(rs, builderY.create(), Allocation.USAGE_SCRIPT);
        aout = Allocation.createTyped(rs, builderY.create(), Allocation.USAGE_SCRIPT);
        bb = ByteBuffer.allocateDirect(bufferLength);

        cam.withBrackettingFocus(-1.0, -0.5);
        this.active = true;
    }

    public void desengage() {
        active = false;
    }

    public void reset() {
        // do nothing
    }

    public void filterRender(byte[] data, final CamBus camBus) {
        if (!active) return;
        ain.copyFrom(data);
        script.forEach_cat(ain, aout);
        aout.copyTo(data);
        final Mat rgba = new Mat(height, width, CV_8UC4, bb);
        ((Buffer) bb).rewind();
        bb.put(data);
        // A second pass of the same 9 × 9 box blur spreads each pixel further than one pass would.
        blur(rgba, rgba, new Size(9, 9));
        blur(rgba, rgba, new Size(9, 9));
        rgba.get(0, 0, data);
        camBus.surfaceRender(data);
    }

    public String getName() {
        return Filter.CAT;
    }

    @Override
    public boolean usesAutofocus() {
        return false;
    }

}
