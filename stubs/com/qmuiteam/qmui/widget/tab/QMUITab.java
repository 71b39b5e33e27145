// Stand-in for QMUI's QMUITab: what one tab shows, fixed when the tab builder builds it.
package com.qmuiteam.qmui.widget.tab;

import android.graphics.drawable.Drawable;

/**
 * A tab here only holds the builder's values, copied once, and has no accessors.
 */
public class QMUITab {
    final String text;
    final Drawable normalIcon;
    final Drawable selectedIcon;
    final int normalColor;
    final int selectedColor;
    final int normalTextSize;
    final int selectedTextSize;
    final float selectedIconScale;
    final boolean dynamicChangeIconColor;

    QMUITab(QMUITabBuilder builder) {
        this.text = builder.text;
        this.normalIcon = builder.normalIcon;
        this.selectedIcon = builder.selectedIcon;
        this.normalColor = builder.normalColor;
        this.selectedColor = builder.selectedColor;
        this.normalTextSize = builder.normalTextSize;
        this.selectedTextSize = builder.selectedTextSize;
        this.selectedIconScale = builder.selectedIconScale;
        this.dynamicChangeIconColor = builder.dynamicChangeIconColor;
    }
}
