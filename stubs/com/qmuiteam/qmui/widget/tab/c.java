// Stand-in for QMUI's obfuscated QMUITabBuilder (tab.c): collects a tab's text, icons, colours and text sizes;
// a(Context) builds a tab from the values set so far, so one builder can make several tabs.
package com.qmuiteam.qmui.widget.tab;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class c {
    String text;
    Drawable normalIcon;
    Drawable selectedIcon;
    int normalColor = 0xFF999999;
    int selectedColor = 0xFF333333;
    int normalTextSize;
    int selectedTextSize;
    float selectedIconScale = 1f;
    boolean dynamicChangeIconColor = true;

    c(Context context) {
        normalTextSize = f.f.a.p.e_2.k(context, 12);
        selectedTextSize = normalTextSize;
    }

    /** setSelectedIconScale. */
    public c h(float scale) {
        this.selectedIconScale = scale;
        return this;
    }

    /** setTextSize(normal, selected), in pixels. */
    public c j(int normalTextSize, int selectedTextSize) {
        this.normalTextSize = normalTextSize;
        this.selectedTextSize = selectedTextSize;
        return this;
    }

    /** setColor(normal, selected). */
    public c b(int normalColor, int selectedColor) {
        this.normalColor = normalColor;
        this.selectedColor = selectedColor;
        return this;
    }

    /** setDynamicChangeIconColor: true tints the icon with the text colour; false shows the icons as drawn. */
    public c c(boolean dynamicChangeIconColor) {
        this.dynamicChangeIconColor = dynamicChangeIconColor;
        return this;
    }

    /** skinChangeWithTintColor: only matters for QMUI skins, which this stand-in has none of. */
    public c k(boolean skinChangeWithTintColor) {
        return this;
    }

    /** setNormalDrawable. */
    public c f(Drawable icon) {
        this.normalIcon = icon;
        return this;
    }

    /** setSelectedDrawable. */
    public c g(Drawable icon) {
        this.selectedIcon = icon;
        return this;
    }

    /** setText. */
    public c i(String text) {
        this.text = text;
        return this;
    }

    /** build. */
    public a a(Context context) {
        return new a(this);
    }
}
