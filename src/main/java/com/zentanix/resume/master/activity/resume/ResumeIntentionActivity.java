/*
 * Edits the job-intention record tied to one resume. init loads the record whose resumeId matches
 * the Id extra, or creates a new one, and shows its four fields. Position, city and salary are
 * edited through the parent's input screen with mask 60, whose result callback writes directly
 * into the matching TextView. Arrival time is chosen from a fixed option wheel. saveIntention
 * reads the four views back into the model, stops at the first empty one with a tip, then inserts
 * or updates the row and returns RESULT_OK.
 */
package com.zentanix.resume.master.activity.resume;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentanix.resume.master.R;
import com.zentanix.resume.master.ResourceIds;
import com.zentanix.resume.master.entity.IntentionModel;
import com.zentanix.resume.master.utils.PickerUtils;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import com.github.gzuliyujiang.wheelpicker.OptionPicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.litepal.LitePal;

/**
 * @Description 求职意向编辑
 */
public final class ResumeIntentionActivity extends ResumeFormActivity {

    private IntentionModel intentionModel;
    private OptionPicker timePicker;
    /**
     * Lazily created map from view id to view, filled by findCachedViewById.
     */
    private HashMap<Integer, View> viewCache;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_resume_intention;
    }

    /**
     * 查找视图，已查找过的从缓存中取
     */
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        // A lookup that finds nothing stores null, so get returns null again and the next call
        // searches for that id anew.
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    protected void init() {
        // Must come first: the parent registers the input launcher here, and the input click
        // handlers below rely on it.
        super.init();

        QMUITopBarLayout tb_page = (QMUITopBarLayout) findCachedViewById(ResourceIds.tb_page);
        tb_page.setTitle("求职意向");
        tb_page.addLeftBackImageButton().setOnClickListener(v -> finish());
        tb_page.addRightImageButton(R.mipmap.ic_save, R.id.top_bar_right_image).setOnClickListener(v -> saveIntention());

        // Without the extra the id is 0, so the query looks for a record with resumeId 0.
        long id = getIntent().getLongExtra("Id", 0L);
        //1.初始化数据
        IntentionModel model = LitePal.where("resumeId=?", String.valueOf(id)).findFirst(IntentionModel.class);
        //1.1:若无数据，新建Model
        if (model == null) {
            model = new IntentionModel();
        }
        intentionModel = model;
        //1.2:若父表Id不一致，则需修改
        if (intentionModel.getResumeId() != id) {
            intentionModel.setResumeId(id);
        }

        //2.加载已有数据
        TextView tv_position = (TextView) findCachedViewById(ResourceIds.tv_position);
        TextView tv_city = (TextView) findCachedViewById(ResourceIds.tv_city);
        TextView tv_salary = (TextView) findCachedViewById(ResourceIds.tv_salary);
        TextView tv_time = (TextView) findCachedViewById(ResourceIds.tv_time);
        tv_position.setText(intentionModel.getPosition());//期望职位
        tv_city.setText(intentionModel.getCity());//期望城市
        tv_salary.setText(intentionModel.getSalary());//期望薪资
        tv_time.setText(intentionModel.getTime());//到岗时间

        //3.输入监听
        ((LinearLayout) findCachedViewById(ResourceIds.ll_position)).setOnClickListener(v -> turnInputContent(this, "期望职位", tv_position, null, null, false, null, 60, null));

        ((LinearLayout) findCachedViewById(ResourceIds.ll_city)).setOnClickListener(v -> turnInputContent(this, "期望城市", tv_city, null, null, false, null, 60, null));

        ((LinearLayout) findCachedViewById(ResourceIds.ll_salary)).setOnClickListener(v -> turnInputContent(this, "期望薪资", tv_salary, null, null, false, null, 60, null));

        ((LinearLayout) findCachedViewById(ResourceIds.ll_time)).setOnClickListener(v -> {
            // The picker is built on the first tap and reused afterwards; its callback writes the
            // chosen option's formatted text into tv_time.
            if (timePicker == null) {
                timePicker = PickerUtils.createStringPicker(activity, "到岗时间",
                        new ArrayList<>(Arrays.asList("随时到岗", "1周内", "半个月内", "1个月内", "1个月以上")), new OnOptionPickedListener() {
                            @Override
                            public final void onOptionPicked(int position, Object item) {
                                tv_time.setText(timePicker.getWheelView().formatItem(position));
                            }
                        });
            }
            // Preselects whatever tv_time currently shows, so reopening starts at the last choice;
            // a tap while the picker is already open does nothing.
            if (!timePicker.isShowing()) {
                timePicker.setDefaultValue(tv_time.getText().toString());
                timePicker.show();
            }
        });

        //4.广告
        showBanner((FrameLayout) findCachedViewById(ResourceIds.fl_ad));
    }

    /**
     * 保存
     */
    private void saveIntention() {
        QMUITopBarLayout tb_page = (QMUITopBarLayout) findCachedViewById(ResourceIds.tb_page);
        TextView tv_position = (TextView) findCachedViewById(ResourceIds.tv_position);
        TextView tv_city = (TextView) findCachedViewById(ResourceIds.tv_city);
        TextView tv_salary = (TextView) findCachedViewById(ResourceIds.tv_salary);
        TextView tv_time = (TextView) findCachedViewById(ResourceIds.tv_time);

        //1.期望职位
        intentionModel.setPosition(tv_position.getText().toString());
        // Each field is copied into the model before its check, so on an early return the earlier
        // fields are already set in memory but nothing is written to the database. Checks run in
        // the order position, city, salary, time, and only the first empty one is reported.
        if (intentionModel.getPosition().length() == 0) {
            showErrorTip(tb_page, "请输入期望职位");
            return;
        }

        intentionModel.setCity(tv_city.getText().toString());
        if (intentionModel.getCity().length() == 0) {
            showErrorTip(tb_page, "请输入期望城市");
            return;
        }

        intentionModel.setSalary(tv_salary.getText().toString());
        if (intentionModel.getSalary().length() == 0) {
            showErrorTip(tb_page, "请输入期望薪资");
            return;
        }

        intentionModel.setTime(tv_time.getText().toString());
        if (intentionModel.getTime().length() == 0) {
            showErrorTip(tb_page, "请选择到岗时间");
            return;
        }

        //2.保存
        if (intentionModel.getId() == 0) {//添加
            // An id of 0 means the row has never been stored, so LitePal save inserts it;
            // otherwise update overwrites the row with this id.
            intentionModel.save();
        } else {
            intentionModel.update(intentionModel.getId());
        }

        // Reports success to whichever screen started this one for a result.
        setResult(RESULT_OK);
        finish();
    }
}
