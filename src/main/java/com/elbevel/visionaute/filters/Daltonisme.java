/*
 * Builds a 4 × 4 colour matrix from three independent toggles and pushes it to the CamRenderer.
 * Each toggle flips its flag and calls recomputeMatrix, which composes the active red, green and
 * blue matrices, stores the result and hands the renderer a copy. Once engage has stored a camera
 * size, it also reapplies this filter on the renderer.
 */
package com.elbevel.visionaute.filters;

import android.util.Size;

import com.elbevel.visionaute.processing.CamRenderer;

public class Daltonisme implements Filter {

    private final CamRenderer camRenderer;
    boolean greenOn = false;
    boolean blueOn = false;
    boolean redOn = false;

    private float[] matrix = new float[] {
            1f, 0f, 0f, 0f,
            0f, 1f, 0f, 0f,
            0f, 0f, 1f, 0f,
            0f, 0f, 0f, 1f
    };
    private Size camSize;

    public Daltonisme(CamRenderer camRenderer) {
        this.camRenderer = camRenderer;
    }

    /**
     * multiplyMM treats each 16-float array as a column-major 4 × 4 matrix and computes left ×
     * right, so with red and green on the result is red × green, then multiplied by blue if blue
     * is on.
     */
    private float[] recomputeMatrix() {
        float[] base = new float[] {
                1f, 0f, 0f, 0f,
                0f, 1f, 0f, 0f,
                0f, 0f, 1f, 0f,
                0f, 0f, 0f, 1f
        };
        float[] red = new float[] {
                0.400f, 0.350f, 0.250f, -0.400f,
                0.500f, 0.500f, 0.000f, -0.100f,
                0.100f, 0.100f, 0.700f, 0.250f,
                0.000f, 0.000f, 0.000f, 1.000f
        };
        float[] base2 = base;
        if(redOn) {
            base2 = new float[16];
            android.opengl.Matrix.multiplyMM(base2, 0, base, 0, red, 0);
        }
        float[] green = new float[] {
                0.500f, 0.400f, 0.100f, 0.000f,
                0.350f, 0.300f, 0.000f, -0.200f,
                0.000f, 0.000f, 0.850f, 0.000f,
                0.000f, 0.000f, 0.000f, 1.000f
        };
        float[] base3 = base2;
        if(greenOn){
            base3 = new float[16];
            android.opengl.Matrix.multiplyMM(base3, 0, base2, 0, green, 0);
        }
        float[] blue = new float[] {
                0.700f, 0.000f, 0.000f, -0.200f,
                0.000f, 0.500f, 0.400f, -0.200f,
                0.250f, 0.250f, 0.300f, 0.000f,
                0.000f, 0.000f, 0.000f, 1.000f
        };
        float[] base4 = base3;
        if(blueOn){
            base4 = new float[16];
            android.opengl.Matrix.multiplyMM(base4, 0, base3, 0, blue, 0);
        }
        float[] mat = base4;
        // With all three toggles on, the product is replaced by an equal 0.33 mix of the three
        // channels.
        if(redOn && greenOn && blueOn){
            mat = new float[] {
            0.33f, 0.33f, 0.33f, 0,
            0.33f, 0.33f, 0.33f, 0,
            0.33f, 0.33f, 0.33f, 0,
            0,0,0,1
        };
        }
        this.matrix = mat;
        // The renderer gets its own copy, while matrix and getMatrix keep the array composed here.
        float[] newValue = new float[16];
        System.arraycopy(mat, 0, newValue, 0, 16);
        camRenderer.setColorMatrix(newValue);
        if(camSize != null) camRenderer.useFilter(this, camSize);
        return newValue;
    }

    public void toggleBlue() {
        blueOn = !blueOn;
        recomputeMatrix();
    }

    public void toggleGreen() {
        greenOn = !greenOn;
        recomputeMatrix();
    }

    public void toggleRed() {
        redOn = !redOn;
        recomputeMatrix();
    }

    public boolean isBlueActivated() {
        return blueOn;
    }

    public boolean isGreenActivated() {
        return greenOn;
    }

    public boolean isRedActivated() {
        return redOn;
    }

    public float[] getMatrix() {
        return matrix;
    }

    /**
     * Clears all toggles, which leaves the identity matrix.
     */
    public void reset() {
        redOn = false;
        greenOn = false;
        blueOn = false;
        recomputeMatrix();
    }

    /**
     * Only stores the size; the filter is pushed to the renderer on the next toggle or reset.
     */
    public void engage(Size camsize) {
        this.camSize =  camsize;
    }

    public void desengage() { /* do nothing */
    }

    public String getName() {
        return Filter.DALTONISME;
    }

    @Override
    public String getProgram() {
        return "Daltonism";
    }

}
