/*
 * Stand-in for the androidx.renderscript support library, which no registry serves: just the
 * members the app calls. Allocations hold real storage; user kernels need the RenderScript
 * compiler and runtime, so Script.forEach copies the input allocation into the output one.
 */
package androidx.renderscript;

public class RSRuntimeException extends RuntimeException {
    public RSRuntimeException(String message) {
        super(message);
    }
}
