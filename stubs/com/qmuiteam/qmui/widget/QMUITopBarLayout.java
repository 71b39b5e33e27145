// Stand-in for QMUI's QMUITopBarLayout: a title bar with a centred title and buttons on the left and on the right.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class QMUITopBarLayout extends FrameLayout {
    private final TextView titleView;
    private final LinearLayout leftBox;
    private final LinearLayout rightBox;

    public QMUITopBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Height, colours and text sizes are fixed here, whereas QMUI takes them from its top-bar
        // theme attributes.
        setMinimumHeight(dp(56));
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setTextColor(0xFF222222);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        titleParams.leftMargin = dp(64);
        titleParams.rightMargin = dp(64);
        addView(titleView, titleParams);
        leftBox = box();
        addView(leftBox, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL));
        rightBox = box();
        addView(rightBox, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));
    }

    public TextView setTitle(String title) {
        titleView.setText(title);
        return titleView;
    }

    /** A back arrow at the left end. */
    public QMUIAlphaImageButton addLeftBackImageButton() {
        // This stub gives the back button no view id and draws a plain chevron, whereas QMUI gives
        // it its own id and a theme-supplied drawable.
        QMUIAlphaImageButton button = imageButton(View.NO_ID);
        button.setImageDrawable(new BackArrow(dp(2)));
        button.setContentDescription("back");
        leftBox.addView(button);
        return button;
    }

    /** Added after the left buttons already there. */
    public QMUIAlphaImageButton addLeftImageButton(int drawableRes, int viewId) {
        QMUIAlphaImageButton button = imageButton(viewId);
        button.setImageResource(drawableRes);
        leftBox.addView(button);
        return button;
    }

    /** The first one added sits at the right end, later ones to its left. */
    public QMUIAlphaImageButton addRightImageButton(int drawableRes, int viewId) {
        QMUIAlphaImageButton button = imageButton(viewId);
        button.setImageResource(drawableRes);
        rightBox.addView(button, 0);
        return button;
    }

    public Button addRightTextButton(String text, int viewId) {
        Button button = new Button(getContext());
        button.setId(viewId);
        button.setText(text);
        button.setAllCaps(false);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        button.setTextColor(0xFF222222);
        button.setBackground(null);
        button.setMinWidth(0);
        button.setPadding(dp(12), 0, dp(12), 0);
        rightBox.addView(button, 0, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        return button;
    }

    /** 0 makes the bar's background fully transparent, 255 fully opaque. */
    public void setBackgroundAlpha(int alpha) {
        Drawable background = getBackground();
        if (background != null) {
            background.mutate().setAlpha(alpha);
        }
    }

    private LinearLayout box() {
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.HORIZONTAL);
        box.setGravity(Gravity.CENTER_VERTICAL);
        return box;
    }

    private QMUIAlphaImageButton imageButton(int viewId) {
        QMUIAlphaImageButton button = new QMUIAlphaImageButton(getContext());
        button.setId(viewId);
        button.setBackground(null);
        button.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        button.setPadding(dp(12), dp(12), dp(12), dp(12));
        button.setLayoutParams(new LinearLayout.LayoutParams(dp(48), dp(48)));
        return button;
    }

    private int dp(int value) {
        return QMUIDisplayHelper.dp2px(getContext(), value);
    }

    /** A "<" chevron drawn in code. */
    private static final class BackArrow extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        private final int size;

        BackArrow(int strokeWidth) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setColor(0xFF222222);
            size = strokeWidth * 10;
        }

        @Override
        public void draw(Canvas canvas) {
            float w = getBounds().width();
            float h = getBounds().height();
            path.reset();
            path.moveTo(getBounds().left + w * 0.65f, getBounds().top + h * 0.15f);
            path.lineTo(getBounds().left + w * 0.3f, getBounds().top + h * 0.5f);
            path.lineTo(getBounds().left + w * 0.65f, getBounds().top + h * 0.85f);
            canvas.drawPath(path, paint);
        }

        @Override
        public int getIntrinsicWidth() {
            return size;
        }

        @Override
        public int getIntrinsicHeight() {
            return size;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
