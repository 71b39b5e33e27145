// Stand-in for QMUI's QMUITabSegment: the tab row joined to a ViewPager, so tab i and page i are selected together.
package com.qmuiteam.qmui.widget.tab;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class QMUITabSegment extends QMUIBasicTabSegment {
    public QMUITabSegment(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A tapped tab switches the pager to its page and a page change selects its tab. The tabs stay
     * the ones added with addTab(); the adapter's page titles are not used (the app passes false).
     */
    public void setupWithViewPager(final ViewPager pager, boolean useAdapterTitle) {
        setOnTabSelected(index -> {
            if (pager.getCurrentItem() != index) {
                pager.setCurrentItem(index);
            }
        });
        pager.addOnPageChangeListener(this::select);
        select(pager.getCurrentItem());
    }
}
