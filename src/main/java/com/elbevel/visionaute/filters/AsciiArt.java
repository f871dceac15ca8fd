/*
 * Turns camera frames into a line-drawing look by running edge detection and a TensorFlow Lite
 * model on a background looper thread. engage sizes the filter and loads the model on first use.
 * filterRender hands at most one frame at a time to the looper. handle converts the frame, runs
 * inference, writes the result back into the same byte array and forwards it to the CamBus. The
 * dispo flag is shared between the caller thread and the looper, and it is what drops frames while
 * one is still being processed.
 */
package com.elbevel.visionaute.filters;

import android.content.Context;
import android.util.Log;

import com.elbevel.visionaute.camera.Device;
import com.elbevel.visionaute.fsm.MyHandlerThread;
import com.elbevel.visionaute.processing.CamBus;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

import org.apache.commons.io.IOUtils;
import org.opencv.core.Core;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.Scalar;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;
import org.tensorflow.lite.Delegate;
import org.tensorflow.lite.Interpreter;
import org.tensorflow.lite.nnapi.NnApiDelegate;

import static org.opencv.core.Core.add;
import static org.opencv.core.Core.convertScaleAbs;
import static org.opencv.core.Core.divide;
import static org.opencv.core.Core.multiply;
import static org.opencv.core.CvType.CV_32FC1;
import static org.opencv.core.CvType.CV_8UC1;
import static org.opencv.core.CvType.CV_8UC4;
import static org.opencv.imgproc.Imgproc.COLOR_RGB2RGBA;
import static org.opencv.imgproc.Imgproc.COLOR_RGBA2GRAY;
import static org.opencv.imgproc.Imgproc.cvtColor;
import static org.opencv.imgproc.Imgproc.resize;

public class AsciiArt implements Filter {

    /**
     * True when no frame is in flight: filterRender clears it before posting, handle sets it after
     * rendering, and engage resets it because handle returns early without doing so when the
     * filter is inactive.
     */
    private final AtomicBoolean dispo = new AtomicBoolean(true);
    private final Context context;
    private Delegate delegate;

    private final MyHandlerThread looper = new MyHandlerThread();
    private Interpreter interpreter;
    private final int modelWidth = 960;
    private final int modelHeight = 540;
    private boolean active;
    private int width, height;

    @Inject
    public AsciiArt(Context activity) {
        this.context = activity;
    }

    /**
     * Copies the model asset into a direct buffer, the form the TensorFlow Lite Interpreter
     * expects for in-memory models. On IOException the error is only logged and interpreter stays
     * null, so filterRender skips frames and the next engage retries.
     */
    public void init() {
        try {
            delegate = new NnApiDelegate();
            final Interpreter.Options options = new Interpreter.Options().addDelegate(delegate);
            options.setNumThreads(4);

            final ByteBuffer modelB;
            InputStream in = context.getResources().getAssets().open("model.tflite");
            BufferedInputStream bis = new BufferedInputStream(in);
            modelB = ByteBuffer.wrap(IOUtils.toByteArray(bis))
                    .order(ByteOrder.nativeOrder());
            bis.close();

            final ByteBuffer model;
            model = ByteBuffer.allocateDirect(modelB.capacity());
            model.put(modelB);
            interpreter = new Interpreter(model, options);
        } catch (IOException e) {
            Log.e("Visionaute", "error:", e);
        }
    }

    public void filterRender(final byte[] frame, final CamBus camBus) {
        if (active && interpreter != null && dispo.get()) {
            dispo.set(false);
            looper.post(() -> handle(frame, camBus));
        }
    }

    /**
     * frame must hold width × height × 4 RGBA bytes for the size passed to engage; it is read,
     * overwritten with the result and sent to the CamBus.
     */
    private void handle(final byte[] frame, final CamBus camBus) {
        if (!active) return;
        final Mat rgba = new Mat(height, width, CV_8UC4);
        rgba.put(0, 0, frame);
        resize(rgba, rgba, new Size(modelWidth, modelHeight));
        final Mat gray = new Mat(modelWidth, modelHeight, CV_8UC1);
        cvtColor(rgba, gray, COLOR_RGBA2GRAY);
        // Gain from brightness: r = mean / 0.6 / 256. A mean gray of 76.8 gives r = 0.5 and
        // doubles the image; a mean of 153.6 or more gives r ≥ 1 and no scaling.
        double r = Core.mean(gray).val[0] / 0.6;
        r /= 256;

        if(r < 1) {
            convertScaleAbs(gray, gray, 1 / r, 0);
        }
        Imgproc.Canny(gray, gray, 25, 60);
        final Mat outputMat = new Mat(modelWidth, modelHeight, CV_32FC1);
        gray.convertTo(outputMat, CV_32FC1);
        // Canny output 0 becomes 1, and an edge value of 255 becomes 255 / -127 + 1, about -1.01.
        divide(outputMat, Scalar.all(-127), outputMat);
        add(outputMat, Scalar.all(1), outputMat);

        float[] f = new float[modelWidth * modelHeight * 1];
        outputMat.clone().get(0, 0, f);

        final FloatBuffer floatBufferNormalized = FloatBuffer.allocate(f.length);
        final FloatBuffer floatBufferInput = FloatBuffer.wrap(f);
        interpreter.run(((Buffer) floatBufferInput).rewind(), floatBufferNormalized);
        ((Buffer) floatBufferNormalized).rewind();
        floatBufferNormalized.get(f);
        outputMat.put(0, 0, f);
        // Reverses that mapping: -1 becomes 0 and 1 becomes 254.
        add(outputMat, Scalar.all(1), outputMat);
        multiply(outputMat, Scalar.all(127), outputMat);
        outputMat.convertTo(rgba, CvType.CV_8UC3);
        cvtColor(rgba, rgba, COLOR_RGB2RGBA);
        resize(rgba, rgba, new Size(width, height));
        rgba.get(0, 0, frame);

        rgba.release();
        gray.release();
        outputMat.release();
        dispo.set(true);
        camBus.surfaceRender(frame);
    }

    public void engage(android.util.Size camsize) {
        if (interpreter == null) init();
        this.width = camsize.getWidth();
        this.height = camsize.getHeight();
        dispo.set(true);
        active = true;
    }

    public void desengage() {
        active = false;
    }

    public void reset() {
        //do nothing
    }

    public boolean hasFixedSize() {
        return true;
    }

    public int acceptedTestDuration() {
        return 10000;
    }

    @Override
    public String getName() {
        return Filter.ASCII;
    }

    @Override
    public String getProgram() {
        return "Std";
    }

    public int getSize(Device device) {
        return device.sizeAbove(new android.util.Size(modelWidth, modelHeight));
    }
}
