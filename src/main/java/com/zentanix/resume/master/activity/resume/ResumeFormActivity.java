/*
 * Base for resume-editing screens: it sets up a single activity-result launcher that opens
 * InputContentActivity and writes the returned text back into the TextView that started the
 * request. launchInputContent stores the target view in a field and then launches. The callback
 * registered in init reads that field, sets its text, and then calls the overridable
 * onInputContentResult hook. turnInputContent fills in defaults chosen by a bit mask before
 * delegating to launchInputContent. Subclasses also get helpers for a full-width image view and a
 * centered add button, and leaving the screen goes through a confirmation dialog.
 */
package com.zentanix.resume.master.activity.resume;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.zentanix.resume.master.R;
import com.zentanix.resume.master.ads.BaseAdActivity;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

/**
 * @Description 简历编辑基类
 */
public abstract class ResumeFormActivity extends BaseAdActivity {

    private final String logTag = ResumeFormActivity.class.getSimpleName();

    /**
     * Created in init, so init must have run before launchInputContent is called; otherwise this
     * field is still null.
     */
    private ActivityResultLauncher<Intent> inputLauncher;
    /**
     * Only one input request is tracked at a time: each launch overwrites this, and the result
     * callback writes into whatever view it holds when the result arrives.
     */
    private TextView targetTextView;

    protected final TextView getTargetTextView() {
        return targetTextView;
    }

    /**
     * 跳转到输入内容界面
     */
    protected final void launchInputContent(String title, TextView targetTextView, String content, String hint, boolean isRequired, String extraText) {
        this.targetTextView = targetTextView;
        InputContentActivity.InputContentLauncher launcher = InputContentActivity.launcher;
        inputLauncher.launch(launcher.createIntent(context, title, content, hint, isRequired, extraText));
    }

    /**
     * 跳转到输入内容界面，mask中标记的参数取默认值
     */
    public static void turnInputContent(ResumeFormActivity resumeFormActivity, String title, TextView textView, String content, String hint, boolean isRequired, String extraText, int mask, Object handler) {
        // A non-null last argument is rejected outright, so callers always pass null there.
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: turnInputContent");
        }

        // Each mask bit replaces one argument with a default: 2 drops the view, 4 takes the
        // content from the view's current text, 8 builds the hint from the title, 16 forces
        // required, and 32 empties the extra text. Example: mask 60 = 4+8+16+32, so with title
        // 期望职位 the hint becomes 请输入期望职位, required is true, the extra is empty, and the content is
        // whatever the view shows.
        if ((mask & 2) != 0) {
            textView = null;
        }

        String inputContent = (mask & 4) != 0 ? String.valueOf(textView != null ? textView.getText() : null) : content;

        String inputHint;
        if ((mask & 8) != 0) {
            inputHint = "请输入" + title;
        } else {
            inputHint = hint;
        }

        boolean required = isRequired;
        if ((mask & 16) != 0) {
            required = true;
        }

        String inputExtra = (mask & 32) != 0 ? "" : extraText;

        resumeFormActivity.launchInputContent(title, textView, inputContent, inputHint, required, inputExtra);
    }

    protected void onInputContentResult(String content) {
        Log.d(logTag, "inputContentResult: " + content);
    }

    @Override
    protected void init() {
        // registerForActivityResult has to be called before the activity is started, which is why
        // registration happens here rather than in launchInputContent.
        ActivityResultLauncher<Intent> result = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                activityResult -> {
                    // -1 is Activity.RESULT_OK; a cancelled input leaves both the view and the
                    // hook untouched.
                    if (activityResult.getResultCode() == -1) {
                        Intent data = activityResult.getData();
                        String content = data != null ? data.getStringExtra("Content") : null;
                        // A missing Intent or a missing Content extra becomes an empty string, so
                        // the view and the hook never receive null.
                        if (content == null) {
                            content = "";
                        }

                        TextView textView = getTargetTextView();
                        if (textView != null)
                            textView.setText(content);

                        ResumeFormActivity.this.onInputContentResult(content);
                    }
                });

        inputLauncher = result;
    }

    /**
     * 获取图片视图
     */
    protected final View createImageView(int resId) {
        ImageView createView = new ImageView(context);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; adjustViewBounds lets the height follow the
        // image's proportions.
        createView.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        createView.setAdjustViewBounds(true);
        createView.setImageResource(resId);
        createView.setScaleType(ImageView.ScaleType.FIT_XY);
        return createView;
    }

    /**
     * 获取添加按钮视图
     */
    protected final View createAddButton(View.OnClickListener onClick) {
        ImageView view = new ImageView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
        // 17 is Gravity.CENTER, which centers the button within its LinearLayout parent; it gets
        // 28dp of space above and 16dp below.
        params.gravity = 17;
        Context context = this.context;
        params.setMargins(0, QMUIDisplayHelper.dp2px(context, 28), 0, QMUIDisplayHelper.dp2px(context, 16));
        view.setLayoutParams(params);
        view.setImageResource(R.mipmap.ic_resume_item_add);
        view.setOnClickListener(onClick);

        return view;
    }

    @Override
    protected void onExitRequested() {
        // 退出前确认
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
        builder.setMessage("确定退出编辑？");
        builder.addAction("取消", DismissListener.INSTANCE);
        builder.addAction("确定", new QMUIDialogAction.ActionListener() {
            @Override
            public final void onClick(QMUIDialog dialog, int index) {
                dialog.dismiss();
                // Only the confirm action runs the parent's exit handling; cancel just closes the
                // dialog.
                ResumeFormActivity.super.onExitRequested();
            }
        });
        builder.show();
    }
}
