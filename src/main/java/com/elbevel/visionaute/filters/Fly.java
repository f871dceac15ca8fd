/*
 * Runs a RenderScript pipeline named fly over each RGBA frame. engage allocates three per-pixel
 * U32 collectors, RGBA input and output allocations and a two-component U32 mapping, binds them to
 * the script and invokes prepareMap once. filterRender zeroes the collectors and copies the frame
 * in. It then runs accumulate from input to output and populate over the output, and copies the
 * output back over the frame before rendering. No frame is processed before engage or after
 * desengage.
 */
package com.elbevel.visionaute.filters;

import android.content.Context;
import android.util.Size;

import androidx.renderscript.Allocation;
import androidx.renderscript.Element;
import androidx.renderscript.RenderScript;
import androidx.renderscript.Type;

import com.elbevel.visionaute.processing.CamBus;
import com.elbevel.visionaute.rs.ScriptC_fly;

import javax.inject.Inject;

public class Fly implements Filter {

    private final RenderScript rs;
    private boolean active;

    @Inject
    public Fly(Context activity) {
        rs = RenderScript.create(activity);
    }

    private Allocation moucheRAlloc;
    private Allocation moucheGAlloc;
    private Allocation moucheBAlloc;
    private Allocation moucheAAlloc;
    private Allocation moucheMapAlloc;
    private Allocation moucheInAlloc;
    private Allocation moucheOutAlloc;
    private int[] blank;

    private ScriptC_fly script;
    int width;
    int height;


    @Override
    public void filterRender(byte[] bytes, CamBus camBus) {
        if(!active) return;
        // The collectors are cleared on every frame, so their contents never carry over from the
        // previous one.
        moucheRAlloc.copy2DRangeFrom(0,0,width, height, blank);
        moucheGAlloc.copy2DRangeFrom(0,0,width, height, blank);
        moucheBAlloc.copy2DRangeFrom(0,0,width, height, blank);
        moucheInAlloc.copy2DRangeFrom(0,0,width, height, bytes);
        script.forEach_accumulate(moucheInAlloc, moucheOutAlloc);
        script.forEach_populate(moucheOutAlloc);
        moucheOutAlloc.copy2DRangeTo(0,0,width, height, bytes);
        camBus.surfaceRender(bytes);
    }

    @Override
    public void engage(Size size) {
        // Re-engaging releases the previous script and allocations so they can be rebuilt for the
        // new size.
        if(script != null) {
            script.destroy();
            moucheRAlloc.destroy();
            moucheGAlloc.destroy();
            moucheBAlloc.destroy();
            moucheInAlloc.destroy();
            moucheOutAlloc.destroy();
            moucheMapAlloc.destroy();
            script = null;
        }
        width = size.getWidth();
        height = size.getHeight();
        script = new ScriptC_fly(rs);
        Type t = new Type.Builder(rs, Element.U32(rs)).setX(width).setY(height).create();
        moucheRAlloc = Allocation.createTyped(rs, t, Allocation.USAGE_SCRIPT);
        moucheGAlloc = Allocation.createTyped(rs, t, Allocation.USAGE_SCRIPT);
        moucheBAlloc = Allocation.createTyped(rs, t, Allocation.USAGE_SCRIPT);
        script.bindAllocation(moucheAAlloc, 0);
        script.set_collectorR(moucheRAlloc);
        script.set_collectorG(moucheGAlloc);
        script.set_collectorB(moucheBAlloc);

        t = new Type.Builder(rs, Element.RGBA_8888(rs)).setX(width).setY(height).create();
        moucheInAlloc = Allocation.createTyped(rs, t, Allocation.USAGE_SCRIPT);
        moucheOutAlloc = Allocation.createTyped(rs, t, Allocation.USAGE_SCRIPT);

        t = new Type.Builder(rs, Element.U32_2(rs)).setX(width).setY(height).create();
        moucheMapAlloc = Allocation.createTyped(rs, t, Allocation.USAGE_SCRIPT);

        // The mapping is bound before prepareMap is invoked, so that invocation can reach it.
        script.set_mapping(moucheMapAlloc);
        // This uses integer division: a width of 1280 gives 6, and any width under 200 gives 0.
        script.set_scale(width / 200); //taille multiplicatif de lensemble et particules provoquant les selections
        script.invoke_prepareMap(width, height);
        // Java zero-fills a new array, which is what lets it clear each collector; it holds
        // width*height ints to match the U32 allocations.
        blank = new int[width * height];
        active = true;
    }

    @Override
    public void desengage() {
        active = false;
    }

    @Override
    public void reset() {

    }

    @Override
    public String getName() {
        return Filter.FLY;
    }

    /**
     * Overrides the default program name, Std.
     */
    @Override
    public String getProgram() {
        return "Fly";
    }

}
