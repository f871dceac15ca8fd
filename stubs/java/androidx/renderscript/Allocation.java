/*
 * Stand-in for the androidx.renderscript support library, which no registry serves: just the
 * members the app calls. Allocations hold real storage; user kernels need the RenderScript
 * compiler and runtime, so Script.forEach copies the input allocation into the output one. A
 * kernel launched with no input allocation takes as input the allocation bound to a global whose
 * element and X, Y are the output's; where none is, the output stays as it is.
 */
package androidx.renderscript;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Allocation {
    public static final int USAGE_SCRIPT = 0x0001;
    public static final int USAGE_IO_INPUT = 0x0020;

    private final Type type;
    private final ByteBuffer data;

    private Allocation(Type type) {
        this.type = type;
        data = ByteBuffer.allocate(type.getCount() * type.getElement().getBytesSize()).order(ByteOrder.nativeOrder());
    }

    public static Allocation createTyped(RenderScript rs, Type type, int usage) {
        return new Allocation(type);
    }

    public static Allocation createSized(RenderScript rs, Element element, int count) {
        return new Allocation(new Type.Builder(rs, element).setX(count).create());
    }

    public Type getType() {
        return type;
    }

    public int getBytesSize() {
        return data.capacity();
    }

    public ByteBuffer getByteBuffer() {
        return data;
    }

    public void copyFrom(byte[] d) {
        System.arraycopy(d, 0, data.array(), 0, Math.min(d.length, getBytesSize()));
    }

    public void copyFromUnchecked(byte[] d) {
        copyFrom(d);
    }

    public void copyFrom(float[] d) {
        data.asFloatBuffer().put(d, 0, Math.min(d.length, getBytesSize() / 4));
    }

    public void copyTo(byte[] d) {
        System.arraycopy(data.array(), 0, d, 0, Math.min(d.length, getBytesSize()));
    }

    public void copy2DRangeFrom(int xoff, int yoff, int w, int h, byte[] d) {
        copy2D(xoff, yoff, w, h, d, true);
    }

    public void copy2DRangeFrom(int xoff, int yoff, int w, int h, int[] d) {
        ByteBuffer bytes = ByteBuffer.allocate(d.length * 4).order(ByteOrder.nativeOrder());
        bytes.asIntBuffer().put(d);
        copy2D(xoff, yoff, w, h, bytes.array(), true);
    }

    public void copy2DRangeTo(int xoff, int yoff, int w, int h, byte[] d) {
        copy2D(xoff, yoff, w, h, d, false);
    }

    /** Copies a w x h block of cells at (xoff, yoff) of this allocation from or to d, row by row. */
    private void copy2D(int xoff, int yoff, int w, int h, byte[] d, boolean from) {
        int cell = type.getElement().getBytesSize();
        int row = w * cell;
        for (int y = 0; y < h; y++) {
            int at = ((yoff + y) * type.getX() + xoff) * cell;
            if (from) System.arraycopy(d, y * row, data.array(), at, row);
            else System.arraycopy(data.array(), at, d, y * row, row);
        }
    }

    public void destroy() {
    }
}
