/*
 * Stand-in for the androidx.renderscript support library, which no registry serves: just the
 * members the app calls. Allocations hold real storage; user kernels need the RenderScript
 * compiler and runtime, so Script.forEach copies the input allocation into the output one. A
 * kernel launched with no input allocation takes as input the allocation bound to a global whose
 * element and X, Y are the output's; where none is, the output stays as it is.
 */
package androidx.renderscript;

import java.util.HashMap;
import java.util.Map;

public class Script {
    private final Map<Integer, Allocation> bound = new HashMap<>();

    public static final class FieldID {
    }

    public static final class KernelID {
    }

    public static final class InvokeID {
    }

    public static final class LaunchOptions {
    }

    protected void setVar(int index, FieldPacker v) {
    }

    protected void setVar(int index, Allocation v) {
        bound.put(index, v);
    }

    public void bindAllocation(Allocation va, int slot) {
        bound.put(slot, va);
    }

    protected void invoke(int slot) {
    }

    protected void invoke(int slot, FieldPacker v) {
    }

    /**
     * Stands for the kernel: the input allocation passes through to the output one. A kernel with
     * no input reads a bound global of the output's element and size, if there is one.
     */
    protected void forEach(int slot, Allocation ain, Allocation aout, FieldPacker v, LaunchOptions sc) {
        if (ain == null && aout != null) {
            for (Allocation global : bound.values()) {
                if (global != null && fits(global.getType(), aout.getType())) ain = global;
            }
        }
        if (ain != null && aout != null && ain != aout) {
            byte[] bytes = new byte[ain.getBytesSize()];
            ain.copyTo(bytes);
            aout.copyFrom(bytes);
        }
    }

    private static boolean fits(Type in, Type out) {
        return in.getElement().isCompatible(out.getElement()) && in.getX() == out.getX() && in.getY() == out.getY();
    }

    protected FieldID createFieldID(int slot, Element e) {
        return new FieldID();
    }

    protected KernelID createKernelID(int slot, int sig, Element ein, Element eout) {
        return new KernelID();
    }

    protected InvokeID createInvokeID(int slot) {
        return new InvokeID();
    }

    public void destroy() {
    }
}
