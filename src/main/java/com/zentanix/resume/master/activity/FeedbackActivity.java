/*
 * Feedback screen. init() wires the top bar's back button and the submit button, and both finish
 * the activity. Submit first shows a thank-you toast. Views come from the same per-id findViewById
 * cache as in the about screen.
 */
package com.zentanix.resume.master.activity;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zentanix.resume.master.R;
import com.zentanix.resume.master.ResourceIds;
import com.zentanix.resume.master.picker.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.HashMap;

public final class FeedbackActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void init() {
        ((QMUITopBarLayout) getCachedView(ResourceIds.topBar)).setTitle("给点建议");
        ((QMUITopBarLayout) getCachedView(ResourceIds.topBar)).addLeftBackImageButton()
            .setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Calls finish() directly, so the top bar back button bypasses onBackPressed
                    // handling.
                    finish();
                }
            });

        ((TextView) getCachedView(ResourceIds.feedbackSubmit)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The toast is shown before finish(); LENGTH_LONG keeps it visible after the
                // screen closes.
                Toast.makeText(FeedbackActivity.this, "谢谢您的宝贵建议~", Toast.LENGTH_LONG).show();
                finish();
            }
        });
    }

    private HashMap viewCache;
    // 按 id 缓存 findViewById 的结果
    public View getCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        // Null results are never remembered, since a stored null reads the same as a miss.
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
