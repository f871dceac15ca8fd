/*
 * Wraps the RenderScript script "persistence": it binds a whiteScreen Allocation and two unsigned
 * 32-bit half-dimension globals, then runs an invert kernel from one U8_4 allocation into another
 * of the same shape. Setters send the value to the script first and then cache it for their
 * getters. halfWidth and halfHeight share one packer, so both setters lock on this object.
 */
package com.elbevel.visionaute.rs;

import androidx.renderscript.Allocation;
import androidx.renderscript.Element;
import androidx.renderscript.FieldPacker;
import androidx.renderscript.RSRuntimeException;
import androidx.renderscript.RenderScript;
import androidx.renderscript.Script;
import androidx.renderscript.ScriptC;
import androidx.renderscript.Type;

public class ScriptC_persistence extends ScriptC {
    private static final String __rs_resource_name = "persistence";
    // Constructor
    public  ScriptC_persistence(RenderScript rs) {
        super(rs,
              __rs_resource_name,
              persistenceBitCode.getBitCode32(),
              persistenceBitCode.getBitCode64());
        allocationElement = Element.ALLOCATION(rs);
        u32Element = Element.U32(rs);
        u8_4Element = Element.U8_4(rs);
    }

    private Allocation whiteScreen;
    private static final int VAR_WHITE_SCREEN_IDX = 0;
    /**
     * Binds the Allocation directly to slot 0, and get_whiteScreen returns the same reference.
     */
    public synchronized void set_whiteScreen(Allocation v) {
        setVar(VAR_WHITE_SCREEN_IDX, v);
        whiteScreen = v;
    }

    public Allocation get_whiteScreen() {
        return whiteScreen;
    }

    public FieldID getFieldID_whiteScreen() {
        return createFieldID(VAR_WHITE_SCREEN_IDX, null);
    }

    /**
     * Starts at 0 on the Java side and stays 0 until set_halfWidth is called.
     */
    private long halfWidth;
    private static final int VAR_HALF_WIDTH_IDX = 1;
    /**
     * Shares u32Packer with set_halfHeight. Because both setters are synchronized, one cannot
     * reset the packer while the other is still using it.
     */
    public synchronized void set_halfWidth(long v) {
        // Rewinds the 4-byte packer so each write sends exactly one u32, and creates the packer on
        // first use.
        if (u32Packer != null) {
            u32Packer.reset();
        } else {
            u32Packer = new FieldPacker(4);
        }
        u32Packer.addU32(v);
        setVar(VAR_HALF_WIDTH_IDX, u32Packer);
        halfWidth = v;
    }

    public long get_halfWidth() {
        return halfWidth;
    }

    public FieldID getFieldID_halfWidth() {
        return createFieldID(VAR_HALF_WIDTH_IDX, null);
    }

    private long halfHeight;
    private static final int VAR_HALF_HEIGHT_IDX = 2;
    /**
     * Follows the same pack, send and cache sequence as set_halfWidth, using slot 2.
     */
    public synchronized void set_halfHeight(long v) {
        if (u32Packer != null) {
            u32Packer.reset();
        } else {
            u32Packer = new FieldPacker(4);
        }
        u32Packer.addU32(v);
        setVar(VAR_HALF_HEIGHT_IDX, u32Packer);
        halfHeight = v;
    }

    public long get_halfHeight() {
        return halfHeight;
    }

    public FieldID getFieldID_halfHeight() {
        return createFieldID(VAR_HALF_HEIGHT_IDX, null);
    }

    private static final int FOR_EACH_INVERT_IDX = 1;
    public Script.KernelID getKernelID_invert() {
        return createKernelID(FOR_EACH_INVERT_IDX, 59, null, null);
    }

    public void forEach_invert(Allocation ain, Allocation aout) {
        forEach_invert(ain, aout, null);
    }

    /**
     * Rejects any element that is not U8_4, then any mismatch in count, X, Y, Z, faces or mipmaps.
     * For example, 1920x1080 in and 1920x1088 out fails the Y check.
     */
    public void forEach_invert(Allocation ain, Allocation aout, Script.LaunchOptions sc) {
        if (!ain.getType().getElement().isCompatible(u8_4Element)) {
            throw new RSRuntimeException("Type mismatch with U8_4!");
        }
        if (!aout.getType().getElement().isCompatible(u8_4Element)) {
            throw new RSRuntimeException("Type mismatch with U8_4!");
        }
        Type t0, t1;
        t0 = ain.getType();
        t1 = aout.getType();
        if ((t0.getCount() != t1.getCount()) ||
                (t0.getX() != t1.getX()) ||
                (t0.getY() != t1.getY()) ||
                (t0.getZ() != t1.getZ()) ||
                (t0.hasFaces() != t1.hasFaces()) ||
                (t0.hasMipmaps() != t1.hasMipmaps())) {
            throw new RSRuntimeException("Dimension mismatch between parameters ain and aout!");
        }
        // The launch goes ahead only after every check has passed, with no user data.
        forEach(FOR_EACH_INVERT_IDX, ain, aout, null, sc);
    }

    private FieldPacker u32Packer;
    private FieldPacker allocationPacker;
    private Element u32Element;
    private Element allocationElement;
    private Element u8_4Element;
}
