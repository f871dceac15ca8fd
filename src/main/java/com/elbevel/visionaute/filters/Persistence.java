/*
 * Shows the live camera feed and, on demand, replaces it with an inverted still snapshot or a
 * plain white screen, sent to CamRenderer. engage builds the YUV-to-RGB intrinsic, the persistence
 * script and their allocations, so it must run before start, whiteScreen or the arrival of a
 * snapshot; desengage releases them. start turns off live pass-through and requests a snapshot.
 * handle converts that image to NV21, turns it into RGBA, runs the invert kernel on it and sends
 * the result as a buffer. camScreen restarts the camera and turns pass-through back on.
 */
package com.elbevel.visionaute.filters;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.media.Image;
import android.media.ImageReader;
import android.util.Log;
import android.util.Size;

import androidx.renderscript.Allocation;
import androidx.renderscript.Element;
import androidx.renderscript.RenderScript;
import androidx.renderscript.ScriptIntrinsicYuvToRGB;
import androidx.renderscript.Type;

import com.elbevel.visionaute.camera.CamManager;
import com.elbevel.visionaute.processing.CamBus;
import com.elbevel.visionaute.processing.CamRenderer;
import com.elbevel.visionaute.rs.ScriptC_persistence;

import java.nio.ByteBuffer;
import java.util.Arrays;

public class Persistence implements Filter {


    private final RenderScript rs;
    private final CamManager camManager;
    private final CamRenderer camRenderer;

    private Allocation white;
    private Allocation aIn;
    private Allocation aInt;
    private Allocation aOut;
    private ScriptIntrinsicYuvToRGB yuvToRgbIntrinsic;
    private ScriptC_persistence scriptCPersistence;

    private int width;
    private int height;
    private boolean active;

    public Persistence(Context activity, CamManager camManager, CamRenderer camRenderer) {
        rs = RenderScript.create(activity);
        this.camManager = camManager;
        this.camRenderer = camRenderer;
    }

    @Override
    public void reset() {
        // The camera is resumed only when it reports being off, so a running camera is left alone.
        if(!camManager.isOn()) {
            camManager.resume();
        }
    }

    @Override
    public void filterRender(byte[] bytes, CamBus camBus) {
        if(!active) return;
        camBus.surfaceRender(bytes);
    }

    public void start() {
        Log.i("Visionaute", "start ...");
        // Clearing active first stops live frames from overwriting the snapshot, and makes a
        // second call do nothing until camScreen sets active again.
        if(active) {
            active = false;
            camManager.takeSnapshot(this::handle);
        }
    }

    private void handle(ImageReader reader) {
        Log.i("Visionaute", "handle ...");
        ByteBuffer bb = imageToByteBuffer(reader.acquireLatestImage());
        // aIn is a flat U8 allocation of the same NV21 size, so the raw bytes are copied without
        // an element-type check. The intrinsic reads aIn as the input set in engage.
        aIn.copyFromUnchecked(bb.array());
        yuvToRgbIntrinsic.forEach(aInt);
        scriptCPersistence.forEach_invert(aInt, aOut);
        byte[] res = new byte[aOut.getBytesSize()];
        aOut.copyTo(res);
        Log.i("Visionaute", "setBuffer ...");
        camRenderer.setBuffer(res);
    }

    private ByteBuffer imageToByteBuffer(Image image) {
        Rect crop = image.getCropRect();
        int width = crop.width();
        int height = crop.height();

        Image.Plane[] planes = image.getPlanes();
        byte[] rowData = new byte[planes[0].getRowStride()];

        // YUV_420_888 counts 12 bits per pixel, so 640x480 gives 460,800 bytes: the full Y plane
        // plus interleaved chroma at half resolution.
        ByteBuffer output = ByteBuffer.allocate(width * height * ImageFormat.getBitsPerPixel(ImageFormat.YUV_420_888) / 8);

        int channelOffset = 0;
        int outputStride = 0;

        for (int planeIndex = 0; planeIndex < 3; planeIndex++) {
            if (planeIndex == 0) {
                channelOffset = 0;
                outputStride = 1;
            } else if (planeIndex == 1) {
                // U samples go to odd offsets after the Y plane and V samples (next branch) to
                // even ones, so the chroma is interleaved V first, in NV21 order.
                channelOffset = width * height + 1;
                outputStride = 2;
            } else if (planeIndex == 2) {
                channelOffset = width * height;
                outputStride = 2;
            }

            ByteBuffer buffer = planes[planeIndex].getBuffer();
            int rowStride = planes[planeIndex].getRowStride();
            int pixelStride = planes[planeIndex].getPixelStride();

            // Chroma planes are subsampled by two in both directions, so 640x480 reads 320x240
            // samples from each.
            int shift = (planeIndex == 0) ? 0 : 1;
            int w = width >> shift;
            int h = height >> shift;
            // Starts at the crop's top-left corner, scaled down for the chroma planes.
            buffer.position(rowStride * (crop.top >> shift) + pixelStride * (crop.left >> shift));
            for (int row = 0; row < h; row++) {
                int length;
                // The fast path copies a whole packed row at once. It applies only to the Y plane
                // when its pixels are adjacent.
                if (pixelStride == 1 && outputStride == 1) {
                    length = w;
                    buffer.get(output.array(), channelOffset, length);
                    channelOffset += length;
                } else {
                    // Reads only up to the row's last sample, not the full stride: with w=320 and
                    // pixelStride 2 that is 639 bytes, because the final row may end there without
                    // padding.
                    length = (w - 1) * pixelStride + 1;
                    buffer.get(rowData, 0, length);
                    for (int col = 0; col < w; col++) {
                        output.array()[channelOffset] = rowData[col * pixelStride];
                        channelOffset += outputStride;
                    }
                }
                // After the last row, skipping the padding could set a position past the buffer's
                // limit, which throws, so the skip is left out.
                if (row < h - 1) {
                    buffer.position(buffer.position() + rowStride - length);
                }
            }
        }
        // Closing the image hands it back to the ImageReader for reuse.
        image.close();
        return output;
    }

    @Override
    public void engage(Size size) {
        width = size.getWidth();
        height = size.getHeight();

        yuvToRgbIntrinsic = ScriptIntrinsicYuvToRGB.create(rs, Element.U8_4(rs));
        scriptCPersistence = new ScriptC_persistence(rs);
        aIn = Allocation.createSized(rs, Element.U8(rs), width * height * ImageFormat.getBitsPerPixel(ImageFormat.YUV_420_888) / 8);
        Type.Builder tb = new Type.Builder(rs, Element.RGBA_8888(rs))
                .setX(width)
                .setY(height);
        aInt = Allocation.createTyped(rs, tb.create(), Allocation.USAGE_SCRIPT);
        aOut = Allocation.createTyped(rs, tb.create(), Allocation.USAGE_SCRIPT);
        white = Allocation.createTyped(rs, tb.create(), Allocation.USAGE_SCRIPT);
        byte[] b = new byte[white.getBytesSize()];
        // Setting every byte to 0xff makes each RGBA pixel opaque white.
        Arrays.fill(b, (byte)0xff);
        white.copyFrom(b);
        yuvToRgbIntrinsic.setInput(aIn);
        scriptCPersistence.set_whiteScreen(white);
        // Half the frame size: 1280x720 gives 640 and 360.
        scriptCPersistence.set_halfWidth(width / 2);
        scriptCPersistence.set_halfHeight(height / 2);
        active = true;
    }

    @Override
    public void desengage() {
        active = false;
        // The null check lets desengage run before engage or twice in a row; setting the intrinsic
        // to null marks the resources as released.
        if (yuvToRgbIntrinsic != null) {
            yuvToRgbIntrinsic.destroy();
            aIn.destroy();
            aInt.destroy();
            aOut.destroy();
            white.destroy();
            scriptCPersistence.destroy();
            yuvToRgbIntrinsic = null;
        }
    }

    /**
     * Needs engage to have run, since white is created there. The renderer receives a copy of its
     * bytes, not the allocation.
     */
    public void whiteScreen() {
        byte[] res = new byte[white.getBytesSize()];
        white.copyTo(res);
        camRenderer.setBuffer(res);
    }

    public void camScreen() {
        // Pausing and then resuming restarts the camera before live pass-through is turned back
        // on.
        camManager.pause();
        camManager.resume();
        active = true;

    }

    @Override
    public String getName() {
        return Filter.PERSISTENCE;
    }

    @Override
    public boolean hasFixedSize() {
        return true;
    }
}
