package com.elbevel.visionaute.views.test;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.elbevel.visionaute.test.ProbeListener;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class CapacityBarView extends Hilt_CapacityBarView implements ProbeListener {

    /**
     * Pixels trimmed off the right end of the bar. It stays 0 until the first result, so the bar
     * first draws full width in red.
     */
    private int length = 0;
    private int color = Color.RED;

    private View icon;
    private int width;
    private int height;

    public CapacityBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.TRANSPARENT);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        // The bar is anchored at the left edge. Its drawn width is the measured width minus
        // length.
        Rect boundingRect = new Rect(0, 0, width - length, height);
        canvas.drawRect(boundingRect, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // This overrides whatever super measured, so the view is always 80x30 px whatever the
        // layout asks for.
        setMeasuredDimension(80,30);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
    }

    @Override
    public void onresult(float ratio, int speed) {
        // Callbacks may arrive off the UI thread, so the update is posted to the view, which runs
        // it on the UI thread, or once it is attached if it is not yet.
        // run code to update UI.
        post(() -> {
            changeColor(ratio, speed);
            invalidate();
        });
    }

    @Override
    public void onChosen() {
        // run code to update UI.
        post(() -> {
            // setCheckIcon must have been called before this runs.
            icon.setVisibility(View.VISIBLE);
        });
    }

    // Shrinks the bar and shifts its colour from green to red as the speed grows
    private void changeColor(float ratio, int speed) {
        // Example: width 80, ratio 0.5, speed 55 gives scale 200, length 31, a 49 px bar, and
        // colour 0xFF37C800.
        int duration_scale = 255 - speed;
        if (duration_scale < 0)
            duration_scale = 0;
        if (duration_scale > 255)
            duration_scale = 255;
        length = (int)(width * ratio * duration_scale /255.0F);
        int red = 255 - duration_scale;
        color = 0xff000000 | ((red & 0xff) << 16) | ((duration_scale & 0xff) << 8);
    }

    public void setCheckIcon(View icon) {
        this.icon = icon;
    }

}
