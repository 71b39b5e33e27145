// Stand-in for the wheel picker's BaseWheelLayout (com.github.gzuliyujiang.wheelpicker.widget): wheels side by side;
// the curtain setters style every wheel of the layout.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseWheelLayout extends LinearLayout {
    private final List<WheelView> wheels = new ArrayList<>();

    protected BaseWheelLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    protected WheelView addWheel() {
        WheelView wheel = new WheelView(getContext());
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        wheels.add(wheel);
        return wheel;
    }

    public void setCurtainEnabled(boolean enabled) {
        for (WheelView wheel : wheels) {
            wheel.setCurtainEnabled(enabled);
        }
    }

    public void setCurtainColor(int color) {
        for (WheelView wheel : wheels) {
            wheel.setCurtainColor(color);
        }
    }

    public void setCurtainRadius(float radius) {
        for (WheelView wheel : wheels) {
            wheel.setCurtainRadius(radius);
        }
    }

    public void setCurtainCorner(int corner) {
        for (WheelView wheel : wheels) {
            wheel.setCurtainCorner(corner);
        }
    }
}
