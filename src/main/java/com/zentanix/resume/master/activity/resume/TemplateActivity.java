/*
 * Shows resume templates in a two-column grid and handles a tap in one of two ways, decided by the
 * NeedResult extra. When a caller starts it through Companion.createIntent, the tapped position is
 * returned under Template with RESULT_OK. When it is started through Companion.start, no extra is
 * set and the position is passed on to open ResumeActivity. In both cases the screen closes after
 * the tap. The list is filled by TemplateLoader once the RecyclerView runs the posted task.
 */
package com.zentanix.resume.master.activity.resume;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zentanix.resume.master.R;
import com.zentanix.resume.master.ResourceIds;
import com.zentanix.resume.master.ads.BaseAdActivity;
import com.zentanix.resume.master.adapter.TemplateAdapter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.HashMap;

import kotlin.Pair;

import org.jetbrains.anko.internals.AnkoInternals;

/**
 * @Description 简历模板选择
 */
public final class TemplateActivity extends BaseAdActivity {

    public static final Companion Companion = new Companion();
    private HashMap<Integer, View> viewCache;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_template;
    }

    /**
     * 查找视图，已查找过的从缓存中取
     */
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    protected void init() {
        QMUITopBarLayout tb_page = (QMUITopBarLayout) findCachedViewById(ResourceIds.tb_page);
        tb_page.setTitle("选简历模板");
        tb_page.addLeftBackImageButton().setOnClickListener(v -> finish());

        // Defaults to false, which is the case for Companion.start.
        boolean needResult = getIntent().getBooleanExtra("NeedResult", false);

        TemplateAdapter adapter = new TemplateAdapter();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public final void onItemClick(BaseQuickAdapter<?, ?> quickAdapter, View view, int position) {
                if (needResult) {
                    Intent intent = new Intent();
                    // The grid position itself serves as the template index.
                    intent.putExtra("Template", position);
                    TemplateActivity.this.setResult(RESULT_OK, intent);
                } else {
                    ResumeActivity.Companion.startWithTemplate(context, position);
                }

                TemplateActivity.this.finish();
            }
        });

        RecyclerView recycler_template = (RecyclerView) findCachedViewById(ResourceIds.recycler_template);
        recycler_template.setLayoutManager(new GridLayoutManager(context, 2));
        recycler_template.setAdapter(adapter);
        // post defers filling the adapter until the view's message queue runs the loader, after
        // the layout manager and adapter are attached.
        recycler_template.post(new TemplateLoader(adapter));

        showBanner((FrameLayout) findCachedViewById(ResourceIds.fl_ad));
    }

    //伴生对象：启动页面、创建需回传结果的Intent
    public static final class Companion {
        public final Intent createIntent(Context context) {
            Intent intent = new Intent(context, TemplateActivity.class);
            intent.putExtra("NeedResult", true);
            return intent;
        }

        public final void start(Context context) {
            // Passes no extras, so the opened screen starts ResumeActivity instead of returning a
            // result.
            AnkoInternals.internalStartActivity(context, TemplateActivity.class, new Pair[0]);
        }

        private Companion() {
        }
    }
}
