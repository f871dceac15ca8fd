/*
 * Part of the camera stand-in: the framework YUV-to-RGB intrinsic that CameraCaptureAllocation
 * runs, converting the NV21 input allocation into the RGBA output one for real.
 */
package com.elbevel.visionaute.standin;

import android.renderscript.Allocation;
import android.renderscript.ScriptIntrinsicYuvToRGB;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(ScriptIntrinsicYuvToRGB.class)
public class YuvToRgbStandIn {
    private Allocation input;

    @Implementation
    protected void setInput(Allocation ain) {
        input = ain;
    }

    @Implementation
    protected void forEach(Allocation aout) {
        androidx.renderscript.ScriptIntrinsicYuvToRGB.nv21ToRgba(AllocationStandIn.bytes(input),
                AllocationStandIn.bytes(aout), aout.getType().getX());
    }
}
