/*
 * Stand-in for the androidx.renderscript support library, which no registry serves: just the
 * members the app calls. Allocations hold real storage; user kernels need the RenderScript
 * compiler and runtime, so Script.forEach copies the input allocation into the output one.
 */
package androidx.renderscript;

public class Script {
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
    }

    public void bindAllocation(Allocation va, int slot) {
    }

    protected void invoke(int slot) {
    }

    protected void invoke(int slot, FieldPacker v) {
    }

    /** Stands for the kernel: the input allocation passes through to the output one. */
    protected void forEach(int slot, Allocation ain, Allocation aout, FieldPacker v, LaunchOptions sc) {
        if (ain != null && aout != null && ain != aout) {
            byte[] bytes = new byte[ain.getBytesSize()];
            ain.copyTo(bytes);
            aout.copyFrom(bytes);
        }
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
