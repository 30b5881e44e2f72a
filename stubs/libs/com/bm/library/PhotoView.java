// Stand-in for PhotoView of the bm PhotoView library (com.bm.library); a() is its enable() under a shrunk name.
package com.bm.library;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that, once zoomable, shows its picture fitted to the view and lets the user zoom it with two
 * fingers (1x to 4x), drag it while zoomed, and double tap between 1x and 2x.
 */
public class PhotoView extends ImageView {

    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private boolean zoomable;
    private float scale = 1;

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = Math.max(1, Math.min(4, scale * detector.getScaleFactor())) / scale;
                zoom(factor, detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (scale > 1) {
                    // Here the drag is not held within the picture's bounds, so a zoomed picture
                    // can be dragged off the view. The bm PhotoView library keeps the picture in
                    // view while dragging.
                    matrix.postTranslate(-dx, -dy);
                    setImageMatrix(matrix);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                zoom((scale > 1 ? 1 : 2) / scale, e.getX(), e.getY());
                return true;
            }
        });
    }

    /** Shrunk name of enable(): turns on zooming. */
    public void a() {
        zoomable = true;
        setScaleType(ScaleType.MATRIX);
        fit();
    }

    private void zoom(float factor, float x, float y) {
        scale *= factor;
        matrix.postScale(factor, factor, x, y);
        setImageMatrix(matrix);
    }

    private void fit() {
        Drawable d = getDrawable();
        if (!zoomable || d == null || getWidth() == 0) {
            return;
        }
        scale = 1;
        matrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        setImageMatrix(matrix);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!zoomable) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }
}
