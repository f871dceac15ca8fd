/*
 * Java binding for the _mouche RenderScript program: it loads the script's bitcode, sets one
 * unsigned 32-bit global and five Allocation globals, launches three kernels and calls one
 * invokable with two unsigned arguments. Every setter is synchronized, pushes its value with
 * setVar and keeps a Java-side copy that its getter returns. Two kernels read a U8_4 input and one
 * writes a U8_4 output, and each launcher checks that element type before calling forEach with the
 * kernel's slot index.
 */
package com.elbevel.visionaute.rs;

import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.FieldPacker;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.Script;
import android.renderscript.ScriptC;

public class ScriptC__mouche extends ScriptC {
    /**
     * Resource name passed with the 32- and 64-bit bitcode to the superclass, which loads the
     * script.
     */
    private static final String __rs_resource_name = "_mouche";
    // Constructor
    public  ScriptC__mouche(RenderScript rs) {
        super(rs, __rs_resource_name, _moucheBitCode.getBitCode32(), _moucheBitCode.getBitCode64());
        // Created once per context; only the U8_4 element is used, by the kernel checks.
        __U32 = Element.U32(rs);
        __ALLOCATION = Element.ALLOCATION(rs);
        __U8_4 = Element.U8_4(rs);
    }

    private Element __U32;
    private Element __ALLOCATION;
    private Element __U8_4;
    private FieldPacker __rs_fp_U32;
    private FieldPacker __rs_fp_ALLOCATION;
    private final static int mExportVarIdx_scale = 0;
    /**
     * The Java copy starts at 1 and changes only through set_scale, so get_scale reports 1 until
     * then, whatever the script holds.
     */
    private long mExportVar_scale = 1L;
    /**
     * Packs the value as unsigned 32 bits into a reused 4-byte packer, reset first so it is
     * written at offset 0.
     */
    public synchronized void set_scale(long v) {
        if (__rs_fp_U32!= null) {
            __rs_fp_U32.reset();
        } else {
            __rs_fp_U32 = new FieldPacker(4);
        }
        __rs_fp_U32.addU32(v);
        setVar(mExportVarIdx_scale, __rs_fp_U32);
        mExportVar_scale = v;
    }

    public long get_scale() {
        return mExportVar_scale;
    }

    public Script.FieldID getFieldID_scale() {
        return createFieldID(mExportVarIdx_scale, null);
    }

    private final static int mExportVarIdx_collectorR = 1;
    private Allocation mExportVar_collectorR;
    /**
     * The Allocation is copied into the global through setVar and cached for get_collectorR; the
     * G, B and A collectors follow the same pattern.
     */
    public synchronized void set_collectorR(Allocation v) {
        setVar(mExportVarIdx_collectorR, v);
        mExportVar_collectorR = v;
    }

    public Allocation get_collectorR() {
        return mExportVar_collectorR;
    }

    public Script.FieldID getFieldID_collectorR() {
        return createFieldID(mExportVarIdx_collectorR, null);
    }

    private final static int mExportVarIdx_collectorG = 2;
    private Allocation mExportVar_collectorG;
    public synchronized void set_collectorG(Allocation v) {
        setVar(mExportVarIdx_collectorG, v);
        mExportVar_collectorG = v;
    }

    public Allocation get_collectorG() {
        return mExportVar_collectorG;
    }

    public Script.FieldID getFieldID_collectorG() {
        return createFieldID(mExportVarIdx_collectorG, null);
    }

    private final static int mExportVarIdx_collectorB = 3;
    private Allocation mExportVar_collectorB;
    public synchronized void set_collectorB(Allocation v) {
        setVar(mExportVarIdx_collectorB, v);
        mExportVar_collectorB = v;
    }

    public Allocation get_collectorB() {
        return mExportVar_collectorB;
    }

    public Script.FieldID getFieldID_collectorB() {
        return createFieldID(mExportVarIdx_collectorB, null);
    }

    private final static int mExportVarIdx_collectorA = 4;
    private Allocation mExportVar_collectorA;
    public synchronized void set_collectorA(Allocation v) {
        setVar(mExportVarIdx_collectorA, v);
        mExportVar_collectorA = v;
    }

    public Allocation get_collectorA() {
        return mExportVar_collectorA;
    }

    public Script.FieldID getFieldID_collectorA() {
        return createFieldID(mExportVarIdx_collectorA, null);
    }

    private final static int mExportVarIdx_mapping = 5;
    private Allocation mExportVar_mapping;
    /**
     * Same setVar-and-cache pattern as the collectors; get_mapping returns null until this is
     * called.
     */
    public synchronized void set_mapping(Allocation v) {
        setVar(mExportVarIdx_mapping, v);
        mExportVar_mapping = v;
    }

    public Allocation get_mapping() {
        return mExportVar_mapping;
    }

    public Script.FieldID getFieldID_mapping() {
        return createFieldID(mExportVarIdx_mapping, null);
    }

    /**
     * Kernel slot indices must match the script's kernel order; slot numbering is separate from
     * the global and invokable indices.
     */
    private final static int mExportForEachIdx_accumulate = 1;
    public Script.KernelID getKernelID_accumulate() {
        return createKernelID(mExportForEachIdx_accumulate, 57, null, null);
    }

    public void forEach_accumulate(Allocation ain) {
        forEach_accumulate(ain, null);
    }

    /**
     * Input-only kernel over a U8_4 Allocation; the type check throws an RSRuntimeException before
     * launch on a mismatch.
     */
    public void forEach_accumulate(Allocation ain, Script.LaunchOptions sc) {
        // check ain
        if (!ain.getType().getElement().isCompatible(__U8_4)) {
            throw new RSRuntimeException("Type mismatch with U8_4!");
        }
        forEach(mExportForEachIdx_accumulate, ain, null, null, sc);
    }

    private final static int mExportForEachIdx_accumulateA = 2;
    public Script.KernelID getKernelID_accumulateA() {
        return createKernelID(mExportForEachIdx_accumulateA, 57, null, null);
    }

    public void forEach_accumulateA(Allocation ain) {
        forEach_accumulateA(ain, null);
    }

    /**
     * Same U8_4 input check as accumulate, with a separate kernel slot.
     */
    public void forEach_accumulateA(Allocation ain, Script.LaunchOptions sc) {
        // check ain
        if (!ain.getType().getElement().isCompatible(__U8_4)) {
            throw new RSRuntimeException("Type mismatch with U8_4!");
        }
        forEach(mExportForEachIdx_accumulateA, ain, null, null, sc);
    }

    private final static int mExportForEachIdx_populate = 3;
    public Script.KernelID getKernelID_populate() {
        return createKernelID(mExportForEachIdx_populate, 58, null, null);
    }

    public void forEach_populate(Allocation aout) {
        forEach_populate(aout, null);
    }

    /**
     * Output-only launch: the cast null picks the overload with no input, and the kernel fills
     * every U8_4 cell of aout.
     */
    public void forEach_populate(Allocation aout, Script.LaunchOptions sc) {
        // check aout
        if (!aout.getType().getElement().isCompatible(__U8_4)) {
            throw new RSRuntimeException("Type mismatch with U8_4!");
        }
        forEach(mExportForEachIdx_populate, (Allocation) null, aout, null, sc);
    }

    private final static int mExportFuncIdx_prepareMap = 0;
    /**
     * A fresh 8-byte packer per call holds totalR in bytes 0–3 and totalG in bytes 4–7, so the
     * argument order must match the script's parameters.
     */
    public void invoke_prepareMap(long totalR, long totalG) {
        FieldPacker prepareMap_fp = new FieldPacker(8);
        prepareMap_fp.addU32(totalR);
        prepareMap_fp.addU32(totalG);
        invoke(mExportFuncIdx_prepareMap, prepareMap_fp);
    }

}
