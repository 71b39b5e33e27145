/*
 * Builds the main screen: two bottom tabs, a pager holding the home and mine fragments, and a
 * banner ad shown through BaseAdActivity. init styles and adds the tabs first, then fills the
 * pager and links it to the tab segment, then shows the banner. Views are looked up through
 * findViewCached, which stores each result by id.
 */
package com.zentanix.resume.master.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.zentanix.resume.master.R;
import com.zentanix.resume.master.ResourceIds;
import com.zentanix.resume.master.adapter.ResumePagerAdapter;
import com.zentanix.resume.master.ads.BaseAdActivity;
import com.zentanix.resume.master.fragment.HomeFragment;
import com.zentanix.resume.master.loginAndVip.ui.MineFragment;
import com.zentanix.resume.master.picker.BaseFragment;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.tab.QMUIBasicTabSegment;
import com.qmuiteam.qmui.widget.tab.QMUITab;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import java.util.ArrayList;
import java.util.HashMap;

public final class MainActivity extends BaseAdActivity {
    /**
     * The builder is shared across calls, so style set in initTabSegment applies to each tab; only
     * the icons and the text change per call.
     */
    private final QMUITab createTab(QMUITabBuilder builder, int normalDrawableId, int selectDrawableId, String title) {
        builder.setNormalDrawable(androidx.core.content.ContextCompat.getDrawable(this, normalDrawableId));

        builder.setSelectedDrawable(androidx.core.content.ContextCompat.getDrawable(this, selectDrawableId));
        builder.setText(title);
        QMUITab tab = builder.build(this);
        return tab;
    }

    private final void initPager() {
        ArrayList<BaseFragment> fragmentArray = new ArrayList<>();
        // Fragment order must match the order in which tabs are added, home first and then mine.
        fragmentArray.add(new HomeFragment());

        fragmentArray.add(new MineFragment());
        QMUIViewPager pager = (QMUIViewPager)this.findViewCached(ResourceIds.pager);
        pager.setAdapter(new ResumePagerAdapter(this.getSupportFragmentManager(), fragmentArray));
        ViewPager viewPager = (QMUIViewPager)this.findViewCached(ResourceIds.pager);
        // A limit equal to the fragment count keeps both pages alive when switching tabs.
        viewPager.setOffscreenPageLimit(fragmentArray.size());
        ((QMUITabSegment)this.findViewCached(ResourceIds.tabSegment)).setupWithViewPager(
                (QMUIViewPager)this.findViewCached(ResourceIds.pager), false);
        }

        private final void initTabSegment() {
            ((QMUIViewPager) this.findViewCached(ResourceIds.pager)).setSwipeable(false);
        // 10 sp converted to pixels, used for both the normal and the selected text size.
        int space = QMUIDisplayHelper.sp2px(this, 10);
        QMUITabBuilder builder = ((QMUITabSegment)this.findViewCached(ResourceIds.tabSegment)).tabBuilder();
        builder.setSelectedIconScale(1.0F);
        builder.setTextSize(space, space);
        builder.setColor(Color.parseColor("#C4C4C4"), Color.parseColor("#1B40F9"));
        builder.setDynamicChangeIconColor(false);
        builder.skinChangeWithTintColor(false);

        QMUIBasicTabSegment tabSegment = (QMUITabSegment)this.findViewCached(ResourceIds.tabSegment);
        tabSegment.addTab(this.createTab(builder, R.mipmap.tab1_nor, R.mipmap.tab1_sel, "首页"));

        ((QMUITabSegment)this.findViewCached(ResourceIds.tabSegment)).addTab(this.createTab(builder, R.mipmap.tab2_nor, R.mipmap.tab2_sel, "我的"));

        ((QMUITabSegment)this.findViewCached(ResourceIds.tabSegment)).notifyDataChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Lazily created map from view id to view, filled by findViewCached.
     */
    private HashMap viewCache;

    /**
     * Looks a view up once and returns the stored one after that. A null lookup is stored as null,
     * and since get then returns null, findViewById runs again on the next call.
     */
    public View findViewCached(int resId) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View viewCached  = (View)viewCache.get(resId);
        if (viewCached == null) {
            viewCached = findViewById(resId);
            viewCache.put(resId,viewCached);
        }
        return viewCached;
    }

    @Override
    protected void init() {
        // Applies the fade animations for entering this screen.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        // Tabs are added before initPager links the pager to the tab segment.
        this.initTabSegment();
        this.initPager();
        this.showBanner((FrameLayout)this.findViewCached(ResourceIds.adContainer));
    }
}
