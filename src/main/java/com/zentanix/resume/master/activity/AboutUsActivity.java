/*
 * About screen. init() sets the top bar title and back button, then fills in the version,
 * customer-service QQ number and service-hours texts. Every view is fetched through getCachedView,
 * which remembers findViewById results per id in a map created on first use.
 */
package com.zentanix.resume.master.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import com.zentanix.resume.master.R;
import com.zentanix.resume.master.ResourceIds;
import com.zentanix.resume.master.picker.BaseActivity;
import com.zentanix.resume.master.util.QqConfigLoader;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.HashMap;

public final class AboutUsActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    /**
     * Lint flags concatenated and literal text passed to setText; the suppression covers the
     * strings set below.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void init() {
        ((QMUITopBarLayout) getCachedView(ResourceIds.topBar)).setTitle("关于我们");
        ((QMUITopBarLayout) getCachedView(ResourceIds.topBar)).addLeftBackImageButton()
            .setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    onBackPressed();
                }
            });
        TextView tv_app_version = (TextView) getCachedView(ResourceIds.tvAppVersion);
        tv_app_version.setText("V1.1");
        TextView tv_customer_service = (TextView) getCachedView(ResourceIds.tvCustomerServiceId);
        // Reads the static QqConfigLoader.qqNumber each time init runs and appends it to the label
        // as-is.
        tv_customer_service.setText("客服QQ: " + QqConfigLoader.qqNumber);
        TextView tv_service_des = (TextView) getCachedView(ResourceIds.tvServiceDes);
        tv_service_des.setText("客服工作时间：工作日9:00-12:00,14:00-18:00。\n非工作日或者节假日时间可以qq留言，客服小姐姐看到消息后会第一时间为您解决处理哦！");
    }
    /**
     * Keyed by boxed view id; stays null until the first lookup.
     */
    private HashMap viewCache;
    // 按 id 缓存 findViewById 的结果
    public View getCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        // A null from findViewById is stored too, but it reads back as null, so the lookup for
        // that id is retried on every call.
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
