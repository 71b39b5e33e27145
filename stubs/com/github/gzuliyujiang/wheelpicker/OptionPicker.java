// Stand-in for the picker library's OptionPicker (com.github.gzuliyujiang.wheelpicker): a dialog with one wheel of options;
// OK hands the picked position and item to the listener.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;

import com.github.gzuliyujiang.dialog.ModalDialog;
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener;
import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.List;

public class OptionPicker extends ModalDialog {
    private final OptionWheelLayout wheelLayout;
    private OnOptionPickedListener listener;

    public OptionPicker(Activity activity) {
        super(activity);
        wheelLayout = new OptionWheelLayout(activity);
        setBody(wheelLayout);
    }

    public void setData(List<?> data) {
        wheelLayout.getWheelView().setData(data);
    }

    public OptionWheelLayout getWheelLayout() {
        return wheelLayout;
    }

    public WheelView getWheelView() {
        return wheelLayout.getWheelView();
    }

    /** Picks the item equal to value (or shown as it), else the first. */
    public void setDefaultValue(Object value) {
        getWheelView().setDefaultValue(value);
    }

    public void setOnOptionPickedListener(OnOptionPickedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onOk() {
        if (listener != null) {
            listener.onOptionPicked(getWheelView().getCurrentPosition(), getWheelView().getCurrentItem());
        }
    }
}
