// Stand-in for the wheel picker's WheelView (com.github.gzuliyujiang.wheelview.widget), built on the framework's
// NumberPicker: shows a list of items (as text from the formatter, else toString()) and keeps the picked position.
// The "curtain" is a rounded band behind the middle (picked) row.
package com.github.gzuliyujiang.wheelview.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.widget.NumberPicker;

import com.github.gzuliyujiang.wheelview.contract.WheelFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WheelView extends NumberPicker {
    private List<?> data = Collections.emptyList();
    private WheelFormatter formatter;
    private boolean curtainEnabled;
    private int curtainColor = 0x22000000;
    private float curtainRadius;
    private int curtainCorner;

    public WheelView(Context context) {
        super(context);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        render(0);
    }

    public void setData(List<?> items) {
        data = items == null ? Collections.emptyList() : new ArrayList<>(items);
        render(getValue());
    }

    public void setFormatter(WheelFormatter formatter) {
        this.formatter = formatter;
        render(getValue());
    }

    /** The text shown for the item at position. */
    public String formatItem(int position) {
        Object item = data.get(position);
        return formatter != null ? formatter.formatItem(item) : String.valueOf(item);
    }

    public int getCurrentPosition() {
        return getValue();
    }

    public Object getCurrentItem() {
        return data.isEmpty() ? null : data.get(getValue());
    }

    public void setDefaultPosition(int position) {
        setValue(Math.max(0, Math.min(position, getMaxValue())));
    }

    /** Picks the item equal to value, or shown as its text; the first item when none matches. */
    public void setDefaultValue(Object value) {
        int found = 0;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).equals(value) || (value != null && formatItem(i).equals(value.toString()))) {
                found = i;
                break;
            }
        }
        setDefaultPosition(found);
    }

    private void render(int position) {
        String[] texts = new String[Math.max(1, data.size())];
        texts[0] = "";
        for (int i = 0; i < data.size(); i++) {
            texts[i] = formatItem(i);
        }
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(texts.length - 1);
        setDisplayedValues(texts);
        setWrapSelectorWheel(false);
        setDefaultPosition(position);
    }

    public void setCurtainEnabled(boolean enabled) {
        curtainEnabled = enabled;
        applyCurtain();
    }

    public void setCurtainColor(int color) {
        curtainColor = color;
        applyCurtain();
    }

    public void setCurtainRadius(float radius) {
        curtainRadius = radius;
        applyCurtain();
    }

    /** Rounded corners of the band: 1 all, 2 top, 3 bottom, 4 left, 5 right, anything else none. */
    public void setCurtainCorner(int corner) {
        curtainCorner = corner;
        applyCurtain();
    }

    private void applyCurtain() {
        if (!curtainEnabled) {
            setBackground(null);
            return;
        }
        int c = curtainCorner;
        float r = curtainRadius;
        float topLeft = c == 1 || c == 2 || c == 4 ? r : 0;
        float topRight = c == 1 || c == 2 || c == 5 ? r : 0;
        float bottomRight = c == 1 || c == 3 || c == 5 ? r : 0;
        float bottomLeft = c == 1 || c == 3 || c == 4 ? r : 0;
        GradientDrawable band = new GradientDrawable();
        band.setColor(curtainColor);
        band.setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft});
        setBackground(new InsetDrawable(band, 0f, 1f / 3, 0f, 1f / 3));
    }
}
