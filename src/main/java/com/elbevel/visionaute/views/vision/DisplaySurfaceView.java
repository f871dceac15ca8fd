/*
 * Sets up an OpenGL ES 3 surface whose renderer is the injected CamRenderer, tied to this view and
 * the injected FsmHints, and redrawn only on request.
 */
package com.elbevel.visionaute.views.vision;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import com.elbevel.visionaute.fsm.FsmHints;
import com.elbevel.visionaute.processing.CamRenderer;

import dagger.hilt.android.AndroidEntryPoint;
import dagger.hilt.android.qualifiers.ApplicationContext;

import javax.inject.Inject;

@AndroidEntryPoint
public class DisplaySurfaceView extends Hilt_DisplaySurfaceView{

    @Inject
    CamRenderer camRenderer;

    @Inject
    FsmHints fsmHints;


    @Inject
    public DisplaySurfaceView(@ApplicationContext Context context, AttributeSet attrs) {
        super(context,attrs);

            // camRenderer and fsmHints are read right after super(...), so they must already be
            // assigned when the superclass constructor returns.
            setEGLContextClientVersion(3);
            setRenderer(camRenderer.withView(this,fsmHints));
            // Render the view only when there is a change in the drawing data
            setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    }

}
