/*
 * Wraps the RenderScript script "fly" so Java code can load it, set its exported globals and
 * launch its kernels. Four Allocation globals and one unsigned 32-bit scale are written into
 * numbered script slots. Each setter caches the value it sends, so getters return the last value
 * set from Java rather than reading it back from the script. Kernel launches check that
 * allocations hold four unsigned 8-bit channels per cell, and throw RSRuntimeException before any
 * work if they do not. The scalar setter is synchronized because it reuses one shared packer.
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

public class ScriptC_fly extends ScriptC {
    private static final String __rs_resource_name = "fly";
    // Constructor
    public  ScriptC_fly(RenderScript rs) {
        // Loads the script by resource name from prebuilt 32-bit and 64-bit bitcode. The elements
        // below are created once per context so each launch can compare against them cheaply.
        super(rs,
              __rs_resource_name,
              flyBitCode.getBitCode32(),
              flyBitCode.getBitCode64());
        u32Element = Element.U32(rs);
        allocationElement = Element.ALLOCATION(rs);
        u8_4Element = Element.U8_4(rs);
    }

    /**
     * This is only the Java-side cache: get_scale reports 1 until set_scale runs, and the
     * constructor never sends it to the script.
     */
    private long scale = 1L;
    /**
     * Each VAR_*_IDX is the script's exported-variable slot, so it must match the order of the
     * globals in the script.
     */
    private static final int VAR_SCALE_IDX = 0;
    /**
     * Holds the lock while it packs the value, so concurrent callers cannot reset the shared
     * packer in the middle of a write.
     */
    public synchronized void set_scale(long v) {
        // The packer is reused across calls, so it is rewound before each write. On the first call
        // it is created with 4 bytes, which is exactly one u32.
        if (u32Packer != null) {
            u32Packer.reset();
        } else {
            u32Packer = new FieldPacker(4);
        }
        // The value is a long because Java has no unsigned int. Values from 0 to 4294967295 fit in
        // the slot.
        u32Packer.addU32(v);
        setVar(VAR_SCALE_IDX, u32Packer);
        scale = v;
    }

    public long get_scale() {
        return scale;
    }

    public FieldID getFieldID_scale() {
        return createFieldID(VAR_SCALE_IDX, null);
    }

    private Allocation collectorR;
    private static final int VAR_COLLECTOR_R_IDX = 1;
    public synchronized void set_collectorR(Allocation v) {
        // Allocations are bound by reference with setVar and need no packer, unlike the u32 scale.
        setVar(VAR_COLLECTOR_R_IDX, v);
        collectorR = v;
    }

    public Allocation get_collectorR() {
        return collectorR;
    }

    public FieldID getFieldID_collectorR() {
        return createFieldID(VAR_COLLECTOR_R_IDX, null);
    }

    private Allocation collectorG;
    private static final int VAR_COLLECTOR_G_IDX = 2;
    public synchronized void set_collectorG(Allocation v) {
        setVar(VAR_COLLECTOR_G_IDX, v);
        collectorG = v;
    }

    public Allocation get_collectorG() {
        return collectorG;
    }

    public FieldID getFieldID_collectorG() {
        return createFieldID(VAR_COLLECTOR_G_IDX, null);
    }

    private Allocation collectorB;
    private static final int VAR_COLLECTOR_B_IDX = 3;
    public synchronized void set_collectorB(Allocation v) {
        setVar(VAR_COLLECTOR_B_IDX, v);
        collectorB = v;
    }

    public Allocation get_collectorB() {
        return collectorB;
    }

    public FieldID getFieldID_collectorB() {
        return createFieldID(VAR_COLLECTOR_B_IDX, null);
    }

    private Allocation mapping;
    private static final int VAR_MAPPING_IDX = 4;
    public synchronized void set_mapping(Allocation v) {
        setVar(VAR_MAPPING_IDX, v);
        mapping = v;
    }

    public Allocation get_mapping() {
        return mapping;
    }

    public FieldID getFieldID_mapping() {
        return createFieldID(VAR_MAPPING_IDX, null);
    }

    /**
     * Kernel slots are numbered apart from the invokable's FUNC index, which is also 0-based.
     */
    private static final int FOR_EACH_ACCUMULATE_IDX = 1;
    public Script.KernelID getKernelID_accumulate() {
        // A KernelID lets this kernel be placed in a ScriptGroup instead of being launched through
        // forEach_accumulate.
        return createKernelID(FOR_EACH_ACCUMULATE_IDX, 59, null, null);
    }

    public void forEach_accumulate(Allocation ain, Allocation aout) {
        forEach_accumulate(ain, aout, null);
    }

    /**
     * Both allocations must be U8_4 and have the same shape. For example, a 640x480 input with a
     * 480x640 output fails the X check and throws.
     */
    public void forEach_accumulate(Allocation ain, Allocation aout, Script.LaunchOptions sc) {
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
        // The null argument sends no user data. If sc is null, the kernel covers the whole
        // allocation.
        forEach(FOR_EACH_ACCUMULATE_IDX, ain, aout, null, sc);
    }

    private static final int FOR_EACH_POPULATE_IDX = 2;
    public Script.KernelID getKernelID_populate() {
        return createKernelID(FOR_EACH_POPULATE_IDX, 58, null, null);
    }

    public void forEach_populate(Allocation aout) {
        forEach_populate(aout, null);
    }

    public void forEach_populate(Allocation aout, Script.LaunchOptions sc) {
        if (!aout.getType().getElement().isCompatible(u8_4Element)) {
            throw new RSRuntimeException("Type mismatch with U8_4!");
        }
        // No input allocation is passed, so the launch iterates over aout's dimensions alone.
        forEach(FOR_EACH_POPULATE_IDX, (Allocation) null, aout, null, sc);
    }

    private static final int FUNC_PREPARE_MAP_IDX = 0;
    public Script.InvokeID getInvokeID_prepareMap() {
        return createInvokeID(FUNC_PREPARE_MAP_IDX);
    }

    /**
     * Packs two u32 values into 8 bytes, width first and then height, matching the order of the
     * script function's parameters. A fresh packer is built on every call, so this method takes no
     * lock.
     */
    public void invoke_prepareMap(long cameraWidth, long cameraHeight) {
        FieldPacker prepareMap_fp = new FieldPacker(8);
        prepareMap_fp.addU32(cameraWidth);
        prepareMap_fp.addU32(cameraHeight);
        invoke(FUNC_PREPARE_MAP_IDX, prepareMap_fp);
    }

    /**
     * Shared by every u32 setter and created lazily on the first set.
     */
    private FieldPacker u32Packer;
    private FieldPacker allocationPacker;
    private Element u32Element;
    private Element allocationElement;
    private Element u8_4Element;
}
