/*
 * Stand-in for the androidx.renderscript support library, which no registry serves: just the
 * members the app calls. Allocations hold real storage; user kernels need the RenderScript
 * compiler and runtime, so Script.forEach copies the input allocation into the output one. A
 * kernel launched with no input allocation takes as input the allocation bound to a global whose
 * element and X, Y are the output's; where none is, the output stays as it is.
 */
package androidx.renderscript;

/** Converts an NV21 input allocation (Y plane, then interleaved V and U) into RGBA for real. */
public class ScriptIntrinsicYuvToRGB extends Script {
    private Allocation input;

    private ScriptIntrinsicYuvToRGB() {
    }

    public static ScriptIntrinsicYuvToRGB create(RenderScript rs, Element e) {
        return new ScriptIntrinsicYuvToRGB();
    }

    public void setInput(Allocation ain) {
        input = ain;
    }

    public void forEach(Allocation aout) {
        nv21ToRgba(input.getByteBuffer().array(), aout.getByteBuffer().array(), aout.getType().getX());
    }

    /** Also serves the camera stand-in's framework intrinsic. */
    public static void nv21ToRgba(byte[] yuv, byte[] rgba, int width) {
        int pixels = rgba.length / 4;
        for (int i = 0; i < pixels; i++) {
            int x = i % width, y = i / width;
            int uv = pixels + (y / 2) * width + (x & ~1);
            int yy = (yuv[i] & 0xff) - 16;
            int v = uv < yuv.length ? (yuv[uv] & 0xff) - 128 : 0;
            int u = uv + 1 < yuv.length ? (yuv[uv + 1] & 0xff) - 128 : 0;
            rgba[4 * i] = clamp(1.164 * yy + 1.596 * v);
            rgba[4 * i + 1] = clamp(1.164 * yy - 0.813 * v - 0.391 * u);
            rgba[4 * i + 2] = clamp(1.164 * yy + 2.018 * u);
            rgba[4 * i + 3] = (byte) 0xff;
        }
    }

    private static byte clamp(double c) {
        return (byte) Math.max(0, Math.min(255, (int) Math.round(c)));
    }
}
