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

public class FieldPacker {
    private final ByteBuffer data;

    public FieldPacker(int length) {
        data = ByteBuffer.allocate(length).order(ByteOrder.LITTLE_ENDIAN);
    }

    public void addU32(long v) {
        data.putInt((int) v);
    }

    public void reset() {
        data.clear();
    }
}
