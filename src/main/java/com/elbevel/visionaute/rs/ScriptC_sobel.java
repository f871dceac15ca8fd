/*
 * Wraps the RenderScript script "sobel": the caller binds the frame to read through
 * set_gCurrentFrame, sets the xmax and ymax limits, then calls forEach_sobel to fill a U8_4 output
 * allocation. Setters push each value into the script before caching it, so getters only reflect
 * what Java last set.
 */
package com.elbevel.visionaute.rs;

import androidx.renderscript.Allocation;
import androidx.renderscript.Element;
import androidx.renderscript.FieldPacker;
import androidx.renderscript.RSRuntimeException;
import androidx.renderscript.RenderScript;
import androidx.renderscript.Script;
import androidx.renderscript.ScriptC;

public class ScriptC_sobel extends ScriptC {
    private static final String __rs_resource_name = "sobel";
    // Constructor
    public  ScriptC_sobel(RenderScript rs) {
        super(rs,
              __rs_resource_name,
              sobelBitCode.getBitCode32(),
              sobelBitCode.getBitCode64());
        allocationElement = Element.ALLOCATION(rs);
        u32Element = Element.U32(rs);
        u8_4Element = Element.U8_4(rs);
    }

    private Allocation currentFrame;
    private static final int VAR_CURRENT_FRAME_IDX = 0;
    /**
     * Binds the frame to slot 0. Setting it again replaces the binding for later launches.
     */
    public synchronized void set_gCurrentFrame(Allocation v) {
        setVar(VAR_CURRENT_FRAME_IDX, v);
        currentFrame = v;
    }

    public Allocation get_gCurrentFrame() {
        return currentFrame;
    }

    public FieldID getFieldID_gCurrentFrame() {
        return createFieldID(VAR_CURRENT_FRAME_IDX, null);
    }

    private long xmax;
    private static final int VAR_XMAX_IDX = 1;
    /**
     * Packs v into the shared 4-byte packer while holding the lock. The long carries an unsigned
     * 32-bit value, from 0 to 4294967295.
     */
    public synchronized void set_xmax(long v) {
        if (u32Packer != null) {
            u32Packer.reset();
        } else {
            u32Packer = new FieldPacker(4);
        }
        u32Packer.addU32(v);
        setVar(VAR_XMAX_IDX, u32Packer);
        xmax = v;
    }

    public long get_xmax() {
        return xmax;
    }

    public FieldID getFieldID_xmax() {
        return createFieldID(VAR_XMAX_IDX, null);
    }

    private long ymax;
    private static final int VAR_YMAX_IDX = 2;
    /**
     * Uses the same shared packer as set_xmax and is synchronized for the same reason, writing to
     * slot 2.
     */
    public synchronized void set_ymax(long v) {
        if (u32Packer != null) {
            u32Packer.reset();
        } else {
            u32Packer = new FieldPacker(4);
        }
        u32Packer.addU32(v);
        setVar(VAR_YMAX_IDX, u32Packer);
        ymax = v;
    }

    public long get_ymax() {
        return ymax;
    }

    public FieldID getFieldID_ymax() {
        return createFieldID(VAR_YMAX_IDX, null);
    }

    private static final int FOR_EACH_SOBEL_IDX = 1;
    public Script.KernelID getKernelID_sobel() {
        return createKernelID(FOR_EACH_SOBEL_IDX, 58, null, null);
    }

    public void forEach_sobel(Allocation aout) {
        forEach_sobel(aout, null);
    }

    /**
     * Only the output element type is checked. No input allocation is passed, so the launch runs
     * over aout's dimensions.
     */
    public void forEach_sobel(Allocation aout, Script.LaunchOptions sc) {
        if (!aout.getType().getElement().isCompatible(u8_4Element)) {
            throw new RSRuntimeException("Type mismatch with U8_4!");
        }
        forEach(FOR_EACH_SOBEL_IDX, (Allocation) null, aout, null, sc);
    }

    private FieldPacker u32Packer;
    private FieldPacker allocationPacker;
    private Element u32Element;
    private Element allocationElement;
    private Element u8_4Element;
}
