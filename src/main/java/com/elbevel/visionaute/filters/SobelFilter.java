/*
 * Finds edges in each RGBA frame with a RenderScript sobel kernel, then smooths the result with a
 * separable Gaussian in OpenCV before rendering. engage builds the allocations and binds the input
 * allocation and the last valid pixel indices to the script. It also wraps a direct ByteBuffer in
 * a Mat. filterRender does its work only after engage and before desengage.
 */
package com.elbevel.visionaute.filters;

import android.content.Context;

import androidx.renderscript.Allocation;
import androidx.renderscript.Element;
import androidx.renderscript.RenderScript;
import androidx.renderscript.Type;

import com.elbevel.visionaute.processing.CamBus;
import com.elbevel.visionaute.rs.ScriptC_sobel;

import java.nio.ByteBuffer;

import javax.inject.Inject;

import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;

public class SobelFilter implements Filter{


    private final RenderScript rs;

    @Inject
    public SobelFilter(Context activity) {
        rs = RenderScript.create(activity);
    }

    private ScriptC_sobel script;
    private int width;
    private int height;
    private Mat openingkernel;
    private Mat antialiasKkernel;
    private Allocation ain;
    private Allocation aout;
    private ByteBuffer bb;
    private Mat mat;
    private boolean active;

    {
        // An 8-tap Gaussian; a negative sigma lets OpenCV derive it from the kernel size.
        antialiasKkernel = Imgproc.getGaussianKernel(8, -1);
        openingkernel = Imgproc.getStructuringElement(Imgproc.MORPH_RECT, new Size(3, 3));
    }

    private void compute(byte[] data) {

        ain.copyFrom(data);
        // Only the output is passed, because the kernel reads its input through gCurrentFrame,
        // which engage binds to ain.
        script.forEach_sobel(aout);
        aout.copyTo(data);
        bb.rewind();
        bb.put(data);
        // Applies the same kernel horizontally and vertically, in place; a depth of -1 keeps the
        // 8-bit source depth.
        Imgproc.sepFilter2D(mat, mat, -1, antialiasKkernel, antialiasKkernel);
        mat.get(0,0,data);
    }

    @Override
    public void filterRender(byte[] bytes, CamBus camBus) {
        if(!active) return;
        compute(bytes);
        camBus.surfaceRender(bytes);
    }

    @Override
    public void engage(android.util.Size size) {
        if (script != null) {
            ain.destroy();
            aout.destroy();
            script = null;
        }
        width = size.getWidth();
        height = size.getHeight();

        script = new ScriptC_sobel(rs);
        Type.Builder tb = new Type.Builder(rs, Element.RGBA_8888(rs))
                .setX(width)
                .setY(height);
        ain = Allocation.createTyped(rs, tb.create(), Allocation.USAGE_SCRIPT);
        aout = Allocation.createTyped(rs, tb.create(), Allocation.USAGE_SCRIPT);
        bb = ByteBuffer.allocateDirect(width * 4 * height);
        // The Mat shares bb's memory, so bb.put in compute fills the Mat without a further copy.
        mat = new Mat(height, width, CvType.CV_8UC4, bb);
        script.set_gCurrentFrame(ain);
        // These are the last valid pixel indices: 640x480 gives 639 and 479.
        script.set_xmax(width - 1);
        script.set_ymax(height - 1);
        active = true;
    }

    @Override
    public void desengage() {
        active = false;
    }

    @Override
    public void reset() {

    }

    @Override
    public int acceptedTestDuration() {
        return 110;
    }

    @Override
    public String getName() {
        return Filter.SOBEL;
    }
}
