// Stand-in for QMUI's QMUITabBuilder: collects a tab's text, icons, colours and text sizes;
// build(Context) builds a tab from the values set so far, so one builder can make several tabs.
package com.qmuiteam.qmui.widget.tab;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class QMUITabBuilder {
    String text;
    Drawable normalIcon;
    Drawable selectedIcon;
    int normalColor = 0xFF999999;
    int selectedColor = 0xFF333333;
    int normalTextSize;
    int selectedTextSize;
    float selectedIconScale = 1f;
    boolean dynamicChangeIconColor = true;

    QMUITabBuilder(Context context) {
        normalTextSize = QMUIDisplayHelper.sp2px(context, 12);
        selectedTextSize = normalTextSize;
    }

    public QMUITabBuilder setSelectedIconScale(float scale) {
        this.selectedIconScale = scale;
        return this;
    }

    /** In pixels. */
    public QMUITabBuilder setTextSize(int normalTextSize, int selectedTextSize) {
        this.normalTextSize = normalTextSize;
        this.selectedTextSize = selectedTextSize;
        return this;
    }

    public QMUITabBuilder setColor(int normalColor, int selectedColor) {
        this.normalColor = normalColor;
        this.selectedColor = selectedColor;
        return this;
    }

    /** True tints the icon with the text colour; false shows the icons as drawn. */
    public QMUITabBuilder setDynamicChangeIconColor(boolean dynamicChangeIconColor) {
        this.dynamicChangeIconColor = dynamicChangeIconColor;
        return this;
    }

    /** Only matters for QMUI skins, which this stand-in has none of. */
    public QMUITabBuilder skinChangeWithTintColor(boolean skinChangeWithTintColor) {
        return this;
    }

    public QMUITabBuilder setNormalDrawable(Drawable icon) {
        this.normalIcon = icon;
        return this;
    }

    public QMUITabBuilder setSelectedDrawable(Drawable icon) {
        this.selectedIcon = icon;
        return this;
    }

    public QMUITabBuilder setText(String text) {
        this.text = text;
        return this;
    }

    public QMUITab build(Context context) {
        return new QMUITab(this);
    }
}
