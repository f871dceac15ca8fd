/*
 * Placeholder for the RenderScript compiler's output for the "cat" kernel (its bitcode), which
 * cannot be built here; the stand-in ScriptC never reads it.
 */
package com.elbevel.visionaute.rs;

public class catBitCode {
    public static byte[] getBitCode32() {
        return new byte[0];
    }

    public static byte[] getBitCode64() {
        return new byte[0];
    }
}
