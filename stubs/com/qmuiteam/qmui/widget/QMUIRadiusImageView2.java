// Stand-in for QMUI's QMUIRadiusImageView2: an ImageView drawn with rounded corners and an optional border.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class QMUIRadiusImageView2 extends ImageView {
    private int radius;
    private int borderWidth;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();

    public QMUIRadiusImageView2(Context context, AttributeSet attrs) {
        // No radius or border attributes are read from the layout here, unlike QMUI, so both stay
        // zero until set in code.
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(0xFFDDDDDD);
    }

    public void setRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        invalidate();
    }

    public void setBorderColor(int borderColor) {
        borderPaint.setColor(borderColor);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        if (radius > 0) {
            clipPath.reset();
            clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
            canvas.save();
            canvas.clipPath(clipPath);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
        if (borderWidth > 0) {
            float half = borderWidth / 2f;
            rect.inset(half, half);
            borderPaint.setStrokeWidth(borderWidth);
            canvas.drawRoundRect(rect, Math.max(0, radius - half), Math.max(0, radius - half), borderPaint);
        }
    }
}
