/*
 * Edits the self-evaluation text for one resume, chosen by the "Id" long extra. init loads the
 * first EvaluateModel row LitePal has for that resumeId, or starts a new model, and puts its text
 * in the field. The save button copies the text back and links the model to the resume. It updates
 * the existing row when the model has an id and inserts one otherwise, then returns RESULT_OK.
 */
package com.zentanix.resume.master.activity.resume;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.zentanix.resume.master.R;
import com.zentanix.resume.master.ads.BaseAdActivity;
import com.zentanix.resume.master.entity.EvaluateModel;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.HashMap;

import org.litepal.LitePal;

public final class ResumeEvaluateActivity extends BaseAdActivity {
    private long resumeId;
    private EvaluateModel mEvaluateModel;
    private HashMap<Integer, View> viewCache;

    private void saveEvaluate() {
        mEvaluateModel.setContent(((EditText) findCachedView(R.id.et_evaluate)).getText().toString());
        // When the model reports an empty field, an error tip appears on the top bar and the
        // screen stays open.
        if (mEvaluateModel.isAllParamsNotEmpty()) {
            mEvaluateModel.setResumeId(resumeId);
            // An id of 0 means the model was never stored, so it is inserted rather than updated.
            if (mEvaluateModel.getId() != 0) {
                mEvaluateModel.update(mEvaluateModel.getId());
            } else {
                mEvaluateModel.save();
            }
            setResult(RESULT_OK);
            finish();
        } else {
            showErrorTip((QMUITopBarLayout) findCachedView(R.id.topBar), "请输入自我评价");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_resume_evaluate;
    }

    // Looks a view up once and keeps it by id
    public View findCachedView(int id) {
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
        ((QMUITopBarLayout) findCachedView(R.id.topBar)).setTitle("自我评价");
        ((QMUITopBarLayout) findCachedView(R.id.topBar)).addLeftBackImageButton().setOnClickListener(v -> finish());
        ((QMUITopBarLayout) findCachedView(R.id.topBar)).addRightImageButton(R.mipmap.ic_save, R.id.top_bar_right_image).setOnClickListener(v -> saveEvaluate());
        showBanner((FrameLayout) findCachedView(R.id.fl_container));
        // The field's initial value of 0 is the default, so a missing extra looks up rows for
        // resumeId "0".
        resumeId = getIntent().getLongExtra("Id", resumeId);
        // If several rows match, only the first is loaded and later saved.
        mEvaluateModel = LitePal.where("resumeId=?", String.valueOf(resumeId)).findFirst(EvaluateModel.class);
        if (mEvaluateModel == null) {
            mEvaluateModel = new EvaluateModel();
        }
        ((EditText) findCachedView(R.id.et_evaluate)).setText(mEvaluateModel.getContent());
    }

}
