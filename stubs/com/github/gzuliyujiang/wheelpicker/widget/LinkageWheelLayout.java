// Stand-in for the wheel picker's LinkageWheelLayout (com.github.gzuliyujiang.wheelpicker.widget): three linked wheels;
// the picker that owns it fills the second and third from the first.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;

import com.github.gzuliyujiang.wheelview.widget.WheelView;

public class LinkageWheelLayout extends BaseWheelLayout {
    private final WheelView firstWheelView;
    private final WheelView secondWheelView;
    private final WheelView thirdWheelView;

    public LinkageWheelLayout(Context context) {
        super(context);
        firstWheelView = addWheel();
        secondWheelView = addWheel();
        thirdWheelView = addWheel();
    }

    public WheelView getFirstWheelView() {
        return firstWheelView;
    }

    public WheelView getSecondWheelView() {
        return secondWheelView;
    }

    public WheelView getThirdWheelView() {
        return thirdWheelView;
    }
}
