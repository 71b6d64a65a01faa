/*
 * A finger-drawing view that records each stroke as a Path with its own color over a white bitmap
 * sized to the view. Touch down starts a new path in the current color, and moves extend it and
 * redraw. onDraw paints the background bitmap and then replays every stored path in order. Only
 * the color is stored per path, so a stroke width change applies to all strokes on the next
 * redraw.
 */
package com.elmerex.childlearning;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DrawingView extends View {
    private Paint paint;
    private Path path;
    private Bitmap bitmap;
    private Canvas canvas;

    /**
     * This view's own brush width: each page's canvas starts at 30 in init and keeps its own.
     */
    public float paintStrokeWidth; // Start brush size
/**
 * Colors keyed by each stroke's Path object. The paths list keeps drawing order, so later strokes
 * cover earlier ones.
 */
private Map<Path, Integer> pathColorMap;
    private List<Path> paths;
    private int currentColor;

    public DrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint = new Paint();
        path = new Path();
        currentColor = Color.parseColor("#444242"); // Start color
        paint.setColor(currentColor);
        paint.setStyle(Paint.Style.STROKE);
        paintStrokeWidth = 30f; // Start brush size
        paint.setStrokeWidth(paintStrokeWidth);
        pathColorMap=new HashMap<>();
        paths = new ArrayList<>();
    }
    public float getPaintStrokeWidth() {
        return paintStrokeWidth;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The bitmap is recreated on every size change. Stored strokes survive because they live
        // in the list, not on the bitmap.
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE); // Background color
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(bitmap, 0, 0, null);

        for (Path path : paths) {
            Integer color = pathColorMap.get(path);
            // Paths without a color entry are skipped. The put on touch down gives each added path
            // an entry.
            if (color != null) {
                paint.setColor(color);
                canvas.drawPath(path, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new Path per stroke keeps earlier strokes unchanged. The color captured here
                // stays with the stroke even if setDrawingColor changes later.
                path = new Path();
                path.moveTo(x, y);
                paths.add(path);
                pathColorMap.put(path, currentColor);
                return true;

            case MotionEvent.ACTION_MOVE:
                path.lineTo(x, y);
                invalidate();
                return true;

            case MotionEvent.ACTION_UP:
                break;
        }

        // Returning true for every event keeps the rest of the gesture coming to this view.
        return true;
    }
    public int getDrawingColor() {
        return currentColor;
    }


    public void setDrawingColor(int color) {
        currentColor = color;
    }


/**
 * Empties strokes and colors and repaints the bitmap white. The canvas exists only after
 * onSizeChanged has run.
 */
public void clearDrawing() {
    paths.clear();
    pathColorMap.clear();
    canvas.drawColor(Color.WHITE); // Clear the canvas
    invalidate();

}

    /**
     * Updates the shared paint, so every stored path is redrawn at the new width.
     */
    public void setPaintStrokeWidth(float width) {
        this.paintStrokeWidth = width;
        paint.setStrokeWidth(width);

    }
}
