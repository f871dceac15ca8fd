/*
 * Java binding for a RenderScript kernel loaded from bitcode for 32- and 64-bit targets. Callers
 * build the script once per RenderScript context and call forEach_dog with input and output
 * allocations of matching element type and shape.
 */
package com.elbevel.visionaute.rs;

import androidx.renderscript.Allocation;
import androidx.renderscript.Element;
import androidx.renderscript.RSRuntimeException;
import androidx.renderscript.RenderScript;
import androidx.renderscript.ScriptC;
import androidx.renderscript.Type;

/**
 * Binds the "dog" script: the dog kernel maps an RGBA frame to an RGBA frame of the same shape.
 */
public class ScriptC_dog extends ScriptC {
    private static final String __rs_resource_name = "dog";
    // Constructor
    public  ScriptC_dog(RenderScript rs) {
        super(rs,
              __rs_resource_name,
              dogBitCode.getBitCode32(),
              dogBitCode.getBitCode64());
        // Kept so every forEach call checks both allocations against the same element type.
        u8_4Element = Element.U8_4(rs);
    }

    private static final int FOR_EACH_DOG_IDX = 1;
    public void forEach_dog(Allocation ain, Allocation aout) {
        if (!ain.getType().getElement().isCompatible(u8_4Element)) {
            throw new RSRuntimeException("Type mismatch with U8_4!");
        }
        if (!aout.getType().getElement().isCompatible(u8_4Element)) {
            throw new RSRuntimeException("Type mismatch with U8_4!");
        }
        Type t0, t1;
        t0 = ain.getType();
        t1 = aout.getType();
        // Count, X and Y must all agree, so a 640x480 input needs a 640x480 output; any mismatch
        // throws before the kernel runs.
        if ((t0.getCount() != t1.getCount()) ||
                (t0.getX() != t1.getX()) ||
                (t0.getY() != t1.getY())) {
            throw new RSRuntimeException("Dimension mismatch between parameters ain and aout!");
        }
        forEach(FOR_EACH_DOG_IDX, ain, aout, null, null);
    }

    private Element u8_4Element;
}
