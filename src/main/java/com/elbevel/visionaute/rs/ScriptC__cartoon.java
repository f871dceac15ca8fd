/*
 * Java binding for the _cartoon RenderScript program: it loads the script's bitcode, writes its
 * exported globals, and launches its kernels and its one invokable. Globals set with set_* are
 * copied into the script through setVar, while globals attached with bind_* are bound to an
 * Allocation with bindAllocation. Each getter returns the Java-side copy of the last value
 * written, not a value read back from the script. Every kernel launcher checks the element type of
 * its Allocations and, where there are two, their dimensions, before calling forEach with the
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
import android.renderscript.Type;

public class ScriptC__cartoon extends ScriptC {
    /**
     * Resource name used, together with the 32- and 64-bit bitcode, to load this script in the
     * superclass constructor.
     */
    private static final String __rs_resource_name = "_cartoon";
    // Constructor
    public  ScriptC__cartoon(RenderScript rs) {
        super(rs, __rs_resource_name, _cartoonBitCode.getBitCode32(), _cartoonBitCode.getBitCode64());
        // Created once per RenderScript context and used only by the isCompatible checks in the
        // forEach methods.
        __ALLOCATION = Element.ALLOCATION(rs);
        __U32 = Element.U32(rs);
        __U8_4 = Element.U8_4(rs);
        __U32_4 = Element.U32_4(rs);
    }

    private Element __ALLOCATION;
    private Element __U32;
    private Element __U8_4;
    private Element __U32_4;
    private FieldPacker __rs_fp_ALLOCATION;
    /**
     * Reusable 4-byte packer for set_stride, created on first use.
     */
    private FieldPacker __rs_fp_U32;
    /**
     * Export indices must match the order in which the script declares its globals; a wrong index
     * writes to a different global.
     */
    private final static int mExportVarIdx_buffer = 0;
    private Allocation mExportVar_buffer;
    /**
     * Synchronized so the setVar call and the cached copy stay paired when several threads set the
     * global.
     */
    public synchronized void set_buffer(Allocation v) {
        setVar(mExportVarIdx_buffer, v);
        mExportVar_buffer = v;
    }

    /**
     * Returns only what set_buffer last stored, or null if it was never called.
     */
    public Allocation get_buffer() {
        return mExportVar_buffer;
    }

    /**
     * A FieldID lets a script group refer to this global.
     */
    public Script.FieldID getFieldID_buffer() {
        return createFieldID(mExportVarIdx_buffer, null);
    }

    private final static int mExportVarIdx_data = 1;
    private Allocation mExportVar_data;
    public synchronized void set_data(Allocation v) {
        setVar(mExportVarIdx_data, v);
        mExportVar_data = v;
    }

    public Allocation get_data() {
        return mExportVar_data;
    }

    public Script.FieldID getFieldID_data() {
        return createFieldID(mExportVarIdx_data, null);
    }

    private final static int mExportVarIdx_assign = 2;
    private Allocation mExportVar_assign;
    /**
     * Binding attaches the Allocation itself to the global, so later writes to the Allocation are
     * visible to the script without rebinding; null unbinds it.
     */
    public void bind_assign(Allocation v) {
        mExportVar_assign = v;
        if (v == null) bindAllocation(null, mExportVarIdx_assign);
        else bindAllocation(v, mExportVarIdx_assign);
    }

    public Allocation get_assign() {
        return mExportVar_assign;
    }

    private final static int mExportVarIdx_means = 3;
    private Allocation mExportVar_means;
    public synchronized void set_means(Allocation v) {
        setVar(mExportVarIdx_means, v);
        mExportVar_means = v;
    }

    public Allocation get_means() {
        return mExportVar_means;
    }

    public Script.FieldID getFieldID_means() {
        return createFieldID(mExportVarIdx_means, null);
    }

    private final static int mExportVarIdx_stride = 4;
    private long mExportVar_stride;
    /**
     * Takes a long so the full unsigned 32-bit range fits: a stride of 640 is packed as four bytes
     * and written through setVar.
     */
    public synchronized void set_stride(long v) {
        // Reset rewinds the shared packer so each call writes its value at offset 0 instead of
        // appending after the previous one.
        if (__rs_fp_U32!= null) {
            __rs_fp_U32.reset();
        } else {
            __rs_fp_U32 = new FieldPacker(4);
        }
        __rs_fp_U32.addU32(v);
        setVar(mExportVarIdx_stride, __rs_fp_U32);
        // Cached only after setVar returns, so a failed write leaves the old value in get_stride.
        mExportVar_stride = v;
    }

    public long get_stride() {
        return mExportVar_stride;
    }

    public Script.FieldID getFieldID_stride() {
        return createFieldID(mExportVarIdx_stride, null);
    }

    private final static int mExportVarIdx_count = 5;
    private Allocation mExportVar_count;
    /**
     * Same binding rule as bind_assign: the script sees the Allocation's contents directly.
     */
    public void bind_count(Allocation v) {
        mExportVar_count = v;
        if (v == null) bindAllocation(null, mExportVarIdx_count);
        else bindAllocation(v, mExportVarIdx_count);
    }

    public Allocation get_count() {
        return mExportVar_count;
    }

    private final static int mExportVarIdx_nchg = 6;
    private Allocation mExportVar_nchg;
    /**
     * Same binding rule as bind_assign; null unbinds the global.
     */
    public void bind_nchg(Allocation v) {
        mExportVar_nchg = v;
        if (v == null) bindAllocation(null, mExportVarIdx_nchg);
        else bindAllocation(v, mExportVarIdx_nchg);
    }

    public Allocation get_nchg() {
        return mExportVar_nchg;
    }

    /**
     * Kernel slot numbers are separate from the global and invokable indices and must match the
     * script's kernel order.
     */
    private final static int mExportForEachIdx_fromBuffer = 1;
    public Script.KernelID getKernelID_fromBuffer() {
        return createKernelID(mExportForEachIdx_fromBuffer, 57, null, null);
    }

    public void forEach_fromBuffer(Allocation ain) {
        forEach_fromBuffer(ain, null);
    }

    /**
     * Input-only launch: the kernel reads each U8_4 cell of ain, there is no output Allocation,
     * and a null sc runs over the whole Allocation.
     */
    public void forEach_fromBuffer(Allocation ain, Script.LaunchOptions sc) {
        // check ain
        if (!ain.getType().getElement().isCompatible(__U8_4)) {
            throw new RSRuntimeException("Type mismatch with U8_4!");
        }
        forEach(mExportForEachIdx_fromBuffer, ain, null, null, sc);
    }

    private final static int mExportForEachIdx_resetCount = 2;
    public Script.KernelID getKernelID_resetCount() {
        return createKernelID(mExportForEachIdx_resetCount, 43, null, null);
    }

    public void forEach_resetCount(Allocation ain, Allocation aout) {
        forEach_resetCount(ain, aout, null);
    }

    /**
     * Maps a U32_4 input to a U32 output of the same shape; a 640×480 U32_4 input needs a 640×480
     * U32 output, or this throws before launching.
     */
    public void forEach_resetCount(Allocation ain, Allocation aout, Script.LaunchOptions sc) {
        // check ain
        if (!ain.getType().getElement().isCompatible(__U32_4)) {
            throw new RSRuntimeException("Type mismatch with U32_4!");
        }
        // check aout
        if (!aout.getType().getElement().isCompatible(__U32)) {
            throw new RSRuntimeException("Type mismatch with U32!");
        }
        // Verify dimensions
        Type tIn = ain.getType();
        Type tOut = aout.getType();
        // Compares count, all three dimensions, faces and mipmaps; any difference aborts with an
        // RSRuntimeException.
        if ((tIn.getCount() != tOut.getCount()) ||
            (tIn.getX() != tOut.getX()) ||
            (tIn.getY() != tOut.getY()) ||
            (tIn.getZ() != tOut.getZ()) ||
            (tIn.hasFaces()   != tOut.hasFaces()) ||
            (tIn.hasMipmaps() != tOut.hasMipmaps())) {
            throw new RSRuntimeException("Dimension mismatch between parameters ain and aout!");
        }

        forEach(mExportForEachIdx_resetCount, ain, aout, null, sc);
    }

    private final static int mExportForEachIdx_estep = 3;
    public Script.KernelID getKernelID_estep() {
        return createKernelID(mExportForEachIdx_estep, 41, null, null);
    }

    public void forEach_estep(Allocation ain) {
        forEach_estep(ain, null);
    }

    /**
     * Checks only the U32_4 element type; the kernel has no output Allocation.
     */
    public void forEach_estep(Allocation ain, Script.LaunchOptions sc) {
        // check ain
        if (!ain.getType().getElement().isCompatible(__U32_4)) {
            throw new RSRuntimeException("Type mismatch with U32_4!");
        }
        forEach(mExportForEachIdx_estep, ain, null, null, sc);
    }

    private final static int mExportForEachIdx_resetMeans = 4;
    public Script.KernelID getKernelID_resetMeans() {
        return createKernelID(mExportForEachIdx_resetMeans, 43, null, null);
    }

    public void forEach_resetMeans(Allocation ain, Allocation aout) {
        forEach_resetMeans(ain, aout, null);
    }

    /**
     * The reverse of resetCount: a U32 input and a U32_4 output, which must have the same shape.
     */
    public void forEach_resetMeans(Allocation ain, Allocation aout, Script.LaunchOptions sc) {
        // check ain
        if (!ain.getType().getElement().isCompatible(__U32)) {
            throw new RSRuntimeException("Type mismatch with U32!");
        }
        // check aout
        if (!aout.getType().getElement().isCompatible(__U32_4)) {
            throw new RSRuntimeException("Type mismatch with U32_4!");
        }
        // Verify dimensions
        Type tIn = ain.getType();
        Type tOut = aout.getType();
        if ((tIn.getCount() != tOut.getCount()) ||
            (tIn.getX() != tOut.getX()) ||
            (tIn.getY() != tOut.getY()) ||
            (tIn.getZ() != tOut.getZ()) ||
            (tIn.hasFaces()   != tOut.hasFaces()) ||
            (tIn.hasMipmaps() != tOut.hasMipmaps())) {
            throw new RSRuntimeException("Dimension mismatch between parameters ain and aout!");
        }

        forEach(mExportForEachIdx_resetMeans, ain, aout, null, sc);
    }

    private final static int mExportForEachIdx_mstep = 5;
    public Script.KernelID getKernelID_mstep() {
        return createKernelID(mExportForEachIdx_mstep, 41, null, null);
    }

    public void forEach_mstep(Allocation ain) {
        forEach_mstep(ain, null);
    }

    /**
     * Input-only kernel over a U32_4 Allocation, checked the same way as estep.
     */
    public void forEach_mstep(Allocation ain, Script.LaunchOptions sc) {
        // check ain
        if (!ain.getType().getElement().isCompatible(__U32_4)) {
            throw new RSRuntimeException("Type mismatch with U32_4!");
        }
        forEach(mExportForEachIdx_mstep, ain, null, null, sc);
    }

    private final static int mExportForEachIdx_updateMeans = 6;
    public Script.KernelID getKernelID_updateMeans() {
        return createKernelID(mExportForEachIdx_updateMeans, 41, null, null);
    }

    public void forEach_updateMeans(Allocation ain) {
        forEach_updateMeans(ain, null);
    }

    /**
     * Input-only kernel over a U32_4 Allocation; a mismatched element type throws before any work
     * starts.
     */
    public void forEach_updateMeans(Allocation ain, Script.LaunchOptions sc) {
        // check ain
        if (!ain.getType().getElement().isCompatible(__U32_4)) {
            throw new RSRuntimeException("Type mismatch with U32_4!");
        }
        forEach(mExportForEachIdx_updateMeans, ain, null, null, sc);
    }

    private final static int mExportForEachIdx_toBuffer = 7;
    public Script.KernelID getKernelID_toBuffer() {
        return createKernelID(mExportForEachIdx_toBuffer, 57, null, null);
    }

    public void forEach_toBuffer(Allocation ain) {
        forEach_toBuffer(ain, null);
    }

    /**
     * Input-only kernel over a U8_4 Allocation, checked the same way as fromBuffer.
     */
    public void forEach_toBuffer(Allocation ain, Script.LaunchOptions sc) {
        // check ain
        if (!ain.getType().getElement().isCompatible(__U8_4)) {
            throw new RSRuntimeException("Type mismatch with U8_4!");
        }
        forEach(mExportForEachIdx_toBuffer, ain, null, null, sc);
    }

    private final static int mExportFuncIdx_initVector = 0;
    /**
     * Runs invokable 0 with no arguments; invokable indices are numbered separately from kernels
     * and globals.
     */
    public void invoke_initVector() {
        invoke(mExportFuncIdx_initVector);
    }

}
