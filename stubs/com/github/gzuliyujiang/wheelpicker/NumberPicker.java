// Stand-in for the picker library's NumberPicker (com.github.gzuliyujiang.wheelpicker): a dialog with one wheel of the numbers
// start, start + step, ... up to end; OK hands the picked position and number to the listener.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;

import com.github.gzuliyujiang.dialog.ModalDialog;
import com.github.gzuliyujiang.wheelpicker.contract.OnNumberPickedListener;
import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout;
import com.github.gzuliyujiang.wheelview.contract.WheelFormatter;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class NumberPicker extends ModalDialog {
    private final OptionWheelLayout wheelLayout;
    private OnNumberPickedListener listener;
    private float start;
    private float step = 1;

    public NumberPicker(Activity activity) {
        super(activity);
        wheelLayout = new OptionWheelLayout(activity);
        setBody(wheelLayout);
    }

    public void setRange(float start, float end, float step) {
        this.start = start;
        this.step = step;
        BigDecimal from = new BigDecimal(Float.toString(start));
        BigDecimal by = new BigDecimal(Float.toString(step));
        int count = new BigDecimal(Float.toString(end)).subtract(from).divide(by, 0, RoundingMode.FLOOR).intValue() + 1;
        List<Float> values = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            values.add(from.add(by.multiply(BigDecimal.valueOf(i))).floatValue());
        }
        getWheelView().setData(values);
    }

    public void setFormatter(WheelFormatter formatter) {
        getWheelView().setFormatter(formatter);
    }

    public void setOnNumberPickedListener(OnNumberPickedListener listener) {
        this.listener = listener;
    }

    /** A number picks the nearest step. */
    public void setDefaultValue(Object value) {
        if (value instanceof Number) {
            getWheelView().setDefaultPosition(Math.round((((Number) value).floatValue() - start) / step));
        } else {
            getWheelView().setDefaultValue(value);
        }
    }

    public OptionWheelLayout getWheelLayout() {
        return wheelLayout;
    }

    public WheelView getWheelView() {
        return wheelLayout.getWheelView();
    }

    @Override
    protected void onOk() {
        if (listener != null) {
            listener.onNumberPicked(getWheelView().getCurrentPosition(), (Number) getWheelView().getCurrentItem());
        }
    }
}
