/*
 * Java binding for a RenderScript kernel loaded from bitcode for 32- and 64-bit targets. Callers
 * build the script once per RenderScript context, may bind an allocation to the script's ratio
 * global, then call forEach_baby with input and output allocations that match.
 */
package com.elbevel.visionaute.rs;

import androidx.renderscript.Allocation;
import androidx.renderscript.Element;
import androidx.renderscript.RSRuntimeException;
import androidx.renderscript.RenderScript;
import androidx.renderscript.ScriptC;
import androidx.renderscript.Type;

/**
 * Binds the "baby" script: the baby kernel maps an RGBA frame to an RGBA frame of the same shape.
 */
public class ScriptC_baby extends ScriptC {
    private static final String __rs_resource_name = "baby";
    // Constructor
    public  ScriptC_baby(RenderScript rs) {
        super(rs,
              __rs_resource_name,
              babyBitCode.getBitCode32(),
              babyBitCode.getBitCode64());
        // Kept so every forEach call checks both allocations against the same element type.
        u8_4Element = Element.U8_4(rs);
    }

    private Allocation ratio;
    /**
     * Slot of the ratio global in the compiled script; it must match the script's declaration
     * order.
     */
    private static final int VAR_RATIO_IDX = 0;
    public void bind_ratio(Allocation v) {
        ratio = v;
        if (v == null) bindAllocation(null, VAR_RATIO_IDX);
        else bindAllocation(v, VAR_RATIO_IDX);
    }

    private static final int FOR_EACH_BABY_IDX = 1;
    public void forEach_baby(Allocation ain, Allocation aout) {
        if (!ain.getType().getElement().isCompatible(u8_4Element)) {
            throw new RSRuntimeException("Type mismatch with U8_4!");
        }
        if (!aout.getType().getElement().isCompatible(u8_4Element)) {
            throw new RSRuntimeException("Type mismatch with U8_4!");
        }
        Type t0, t1;
        t0 = ain.getType();
        t1 = aout.getType();
        // Count, X and Y must all agree, so a 640x480 input needs a 640x480 output. Any differing
        // dimension throws before the kernel is launched.
        if ((t0.getCount() != t1.getCount()) ||
                (t0.getX() != t1.getX()) ||
                (t0.getY() != t1.getY())) {
            throw new RSRuntimeException("Dimension mismatch between parameters ain and aout!");
        }
        forEach(FOR_EACH_BABY_IDX, ain, aout, null, null);
    }

    private Element u8_4Element;
}
