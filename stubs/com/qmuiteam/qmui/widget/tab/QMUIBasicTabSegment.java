// Stand-in for QMUI's QMUIBasicTabSegment: a row of tabs (icon over text) of equal width; a tap selects the tab,
// and the selected tab shows its selected icon and colour.
package com.qmuiteam.qmui.widget.tab;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.List;

public class QMUIBasicTabSegment extends LinearLayout {
    /** Told when a tab becomes the selected one. */
    interface OnTabSelected {
        void onTabSelected(int index);
    }

    private final List<QMUITab> tabs = new ArrayList<>();
    private int selected = -1;
    private OnTabSelected onTabSelected;

    public QMUIBasicTabSegment(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
    }

    public QMUITabBuilder tabBuilder() {
        return new QMUITabBuilder(getContext());
    }

    /** Shown after the next notifyDataChanged(). */
    public QMUIBasicTabSegment addTab(QMUITab tab) {
        tabs.add(tab);
        return this;
    }

    /** (Re)builds the tab views; the first tab is selected if none is yet. */
    public void notifyDataChanged() {
        removeAllViews();
        for (int i = 0; i < tabs.size(); i++) {
            QMUITab tab = tabs.get(i);
            LinearLayout item = new LinearLayout(getContext());
            item.setOrientation(VERTICAL);
            item.setGravity(Gravity.CENTER);
            int pad = QMUIDisplayHelper.dp2px(getContext(), 4);
            item.setPadding(0, pad, 0, pad);
            if (tab.normalIcon != null || tab.selectedIcon != null) {
                item.addView(new ImageView(getContext()));
            }
            TextView textView = new TextView(getContext());
            textView.setText(tab.text);
            textView.setGravity(Gravity.CENTER);
            item.addView(textView);
            final int index = i;
            item.setOnClickListener(v -> select(index));
            addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        if (selected < 0 || selected >= tabs.size()) {
            selected = tabs.isEmpty() ? -1 : 0;
        }
        refresh();
    }

    void setOnTabSelected(OnTabSelected listener) {
        this.onTabSelected = listener;
    }

    /** Selects the tab at index; the listener hears of it only when the selection changes. */
    void select(int index) {
        // Tapping the tab that is already selected does nothing here, whereas QMUI tells its
        // listeners of the reselect.
        if (index < 0 || index >= tabs.size() || index == selected) {
            return;
        }
        selected = index;
        refresh();
        if (onTabSelected != null) {
            onTabSelected.onTabSelected(index);
        }
    }

    private void refresh() {
        for (int i = 0; i < getChildCount() && i < tabs.size(); i++) {
            QMUITab tab = tabs.get(i);
            boolean isSelected = i == selected;
            LinearLayout item = (LinearLayout) getChildAt(i);
            item.setSelected(isSelected);
            int color = isSelected ? tab.selectedColor : tab.normalColor;
            View first = item.getChildAt(0);
            if (first instanceof ImageView) {
                Drawable icon = isSelected && tab.selectedIcon != null ? tab.selectedIcon : tab.normalIcon;
                if (icon != null && tab.dynamicChangeIconColor) {
                    icon = icon.mutate();
                    icon.setTint(color);
                }
                ImageView iconView = (ImageView) first;
                iconView.setImageDrawable(icon);
                float scale = isSelected ? tab.selectedIconScale : 1f;
                iconView.setScaleX(scale);
                iconView.setScaleY(scale);
            }
            TextView textView = (TextView) item.getChildAt(item.getChildCount() - 1);
            textView.setTextColor(color);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, isSelected ? tab.selectedTextSize : tab.normalTextSize);
        }
    }
}
