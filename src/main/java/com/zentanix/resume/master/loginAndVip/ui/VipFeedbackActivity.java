/*
 * Screen where a logged-in user reports a failed VIP purchase with text, a contact and up to three
 * screenshots. The list imagePaths is shared by the picker callback, the delete buttons, the
 * preview redraw and the upload. Pressing send checks login, content and contact, then
 * uploadImages shows a blocking dialog, uploads any screenshots through OssUploader and hands the
 * returned URLs to submitFeedback. submitFeedback posts a form to api/saveContact and finishes the
 * screen on a 200 code. The picker launcher is registered in init, and feedBtnClick launches it.
 */
package com.zentanix.resume.master.loginAndVip.ui;

import android.app.Application;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import com.bumptech.glide.Glide;
import com.doris.media.picker.model.MediaPickerParameter;
import com.doris.media.picker.result.MediaPickerResult;
import com.doris.media.picker.result.contract.MediaPickerContract;
import com.zentanix.resume.master.App;
import com.zentanix.resume.master.R;
import com.zentanix.resume.master.ResourceIds;
import com.zentanix.resume.master.storage.OssUploader;
import com.zentanix.resume.master.storage.ResultCallback;
import com.zentanix.resume.master.loginAndVip.model.User;
import com.zentanix.resume.master.loginAndVip.model.VipConfigModel;
import com.zentanix.resume.master.picker.BaseActivity;
import com.zentanix.resume.master.util.UserManager;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.ObservableLife;
import com.rxjava.rxlife.RxLife;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;

public final class VipFeedbackActivity extends BaseActivity {
    /* Views looked up by id, cached after the first lookup */
    private HashMap viewCache;

    /**
     * Local paths of the picked screenshots in display order: index 0, 1 and 2 feed slots img1,
     * img2 and img3. feedBtnClick refuses to open the picker at 3 and asks it for only the
     * remaining count.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Set once in init; feedBtnClick launches it to pick more screenshots.
     */
    private ActivityResultLauncher<MediaPickerParameter> pickerMedia;

    @Override
    protected int getLayoutId() {
        return R.layout.login_activity_vipfeedback;
    }

    /**
     * Returns the cached view for id, or looks it up and stores it. A null lookup is stored too,
     * but a stored null reads as a miss, so that id is looked up again on the next call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(id);
        this.viewCache.put(Integer.valueOf(id), findViewById);
        return findViewById;
    }

    @Override
    protected void init() {
        ((QMUITopBarLayout) findCachedView(ResourceIds.topBar)).setTitle("会员开通失败反馈");
        ((QMUITopBarLayout) findCachedView(ResourceIds.topBar)).addLeftImageButton(R.mipmap.login_vip_feedback_back, R.id.top_bar_left_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                VipFeedbackActivity.this.finish();
            }
        });
        ((QMUITopBarLayout) findCachedView(ResourceIds.topBar)).addRightImageButton(R.mipmap.login_vip_feedback_send, R.id.top_bar_right_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Checks run in a fixed order: login, then content, then contact. The first
                // failure shows its tip and stops, and only when all three pass does the upload
                // start.
                UserManager instance = UserManager.getInstance();
                if (!instance.isLoggedIn()) {
                    VipFeedbackActivity.this.showErrorTip((QMUITopBarLayout) VipFeedbackActivity.this.findCachedView(ResourceIds.topBar), "您还未登录哦");
                    return;
                }
                EditText editText = (EditText) VipFeedbackActivity.this.findCachedView(ResourceIds.content);
                // TextUtils.isEmpty rejects only zero-length text, so input made only of spaces
                // passes.
                if (TextUtils.isEmpty(editText.getText().toString())) {
                    VipFeedbackActivity.this.showErrorTip((QMUITopBarLayout) VipFeedbackActivity.this.findCachedView(ResourceIds.topBar), "请输入反馈内容");
                    return;
                }
                EditText editText2 = (EditText) VipFeedbackActivity.this.findCachedView(ResourceIds.contact);
                if (TextUtils.isEmpty(editText2.getText().toString())) {
                    VipFeedbackActivity.this.showErrorTip((QMUITopBarLayout) VipFeedbackActivity.this.findCachedView(ResourceIds.topBar), "请输入联系方式");
                } else {
                    VipFeedbackActivity.this.uploadImages();
                }
            }
        });
        // Picked paths are appended only when isPicker() is true, so a cancelled pick leaves the
        // list unchanged. Every slot is then redrawn from the new list.
        ActivityResultLauncher<MediaPickerParameter> registerForActivityResult = registerForActivityResult(new MediaPickerContract(), new ActivityResultCallback<MediaPickerResult>() {
            @Override
            public final void onActivityResult(MediaPickerResult mediaPickerResult) {
                if (mediaPickerResult.isPicker()) {
                    VipFeedbackActivity.this.imagePaths.addAll(mediaPickerResult.getPathData());
                    VipFeedbackActivity.this.refreshImageViews();
                }
            }
        });
        this.pickerMedia = registerForActivityResult;
    }

    /**
     * Click handler that tells buttons apart by comparing the view against cached views. With 1
     * image already picked the picker is launched with max 2. With 3 the tip is shown and the
     * picker is not opened.
     */
    public final void feedBtnClick(View view) {
        if (view == (ImageView) findCachedView(ResourceIds.imgUpload)) {
            if (this.imagePaths.size() == 3) {
                showErrorTip((QMUITopBarLayout) findCachedView(ResourceIds.topBar), "最多上传3张截图哦");
                return;
            }
            this.pickerMedia.launch(new MediaPickerParameter().max(3 - this.imagePaths.size()).requestCode(1));
        } else if (view == (ImageView) findCachedView(ResourceIds.img1Delete)) {
            // Removing by position shifts later paths down. With three images, deleting the first
            // moves the second and third into slots 1 and 2, and refreshImageViews reloads the
            // previews to match.
            this.imagePaths.remove(0);
            refreshImageViews();
        } else if (view == (ImageView) findCachedView(ResourceIds.img2Delete)) {
            this.imagePaths.remove(1);
            refreshImageViews();
        } else if (view == (ImageView) findCachedView(ResourceIds.img3Delete)) {
            this.imagePaths.remove(2);
            refreshImageViews();
        }
    }

    /* Shows one preview slot per selected image (at most three) */
    private final void refreshImageViews() {
        // Visibility 8 is View.GONE and 0 is View.VISIBLE. Slots are shown from the first one up
        // to the list size, and the rest are hidden. A size above 3 matches no branch and leaves
        // the slots as they were.
        int size = this.imagePaths.size();
        if (size == 0) {
            RelativeLayout relativeLayout = (RelativeLayout) findCachedView(ResourceIds.img1Layout);
            relativeLayout.setVisibility(8);
            RelativeLayout relativeLayout2 = (RelativeLayout) findCachedView(ResourceIds.img2Layout);
            relativeLayout2.setVisibility(8);
            RelativeLayout relativeLayout3 = (RelativeLayout) findCachedView(ResourceIds.img3Layout);
            relativeLayout3.setVisibility(8);
            return;
        } else if (size == 1) {
            RelativeLayout relativeLayout4 = (RelativeLayout) findCachedView(ResourceIds.img1Layout);
            relativeLayout4.setVisibility(0);
            RelativeLayout relativeLayout5 = (RelativeLayout) findCachedView(ResourceIds.img2Layout);
            relativeLayout5.setVisibility(8);
            RelativeLayout relativeLayout6 = (RelativeLayout) findCachedView(ResourceIds.img3Layout);
            relativeLayout6.setVisibility(8);
            Glide.with(this).load(this.imagePaths.get(0)).into((ImageView) findCachedView(ResourceIds.img1));
            return;
        } else if (size != 2) {
            if (size == 3) {
                RelativeLayout relativeLayout7 = (RelativeLayout) findCachedView(ResourceIds.img1Layout);
                relativeLayout7.setVisibility(0);
                RelativeLayout relativeLayout8 = (RelativeLayout) findCachedView(ResourceIds.img2Layout);
                relativeLayout8.setVisibility(0);
                RelativeLayout relativeLayout9 = (RelativeLayout) findCachedView(ResourceIds.img3Layout);
                relativeLayout9.setVisibility(0);
                Glide.with(this).load(this.imagePaths.get(0)).into((ImageView) findCachedView(ResourceIds.img1));
                Glide.with(this).load(this.imagePaths.get(1)).into((ImageView) findCachedView(ResourceIds.img2));
                Glide.with(this).load(this.imagePaths.get(2)).into((ImageView) findCachedView(ResourceIds.img3));
                return;
            }
            return;
        }
        // Size 2: slots 1 and 2 visible with their images, slot 3 hidden.
        RelativeLayout relativeLayout10 = (RelativeLayout) findCachedView(ResourceIds.img1Layout);
        relativeLayout10.setVisibility(0);
        RelativeLayout relativeLayout11 = (RelativeLayout) findCachedView(ResourceIds.img2Layout);
        relativeLayout11.setVisibility(0);
        RelativeLayout relativeLayout12 = (RelativeLayout) findCachedView(ResourceIds.img3Layout);
        relativeLayout12.setVisibility(8);
        Glide.with(this).load(this.imagePaths.get(0)).into((ImageView) findCachedView(ResourceIds.img1));
        Glide.with(this).load(this.imagePaths.get(1)).into((ImageView) findCachedView(ResourceIds.img2));
    }

    /**
     * The blocking dialog opens first, and each path closes it later: the upload-failure branch
     * here, or the response handlers in submitFeedback. When no screenshots are picked, the form
     * is submitted at once with a null list.
     */
    private final void uploadImages() {
        showPersistentDialog("请稍后...");
        if (this.imagePaths.size() > 0) {
            OssUploader.getInstance().uploadFiles(this.imagePaths, new ResultCallback<List<String>>() {
                @Override
                public final void onResult(List<String> list) {
                    // A null list from the uploader is treated as upload failure, and nothing is
                    // submitted.
                    if (list != null) {
                        VipFeedbackActivity.this.submitFeedback(list);
                    } else {
                        VipFeedbackActivity.this.dismissPersistentDialog();
                        VipFeedbackActivity.this.showErrorTip((QMUITopBarLayout) VipFeedbackActivity.this.findCachedView(ResourceIds.topBar), "图片上传失败");
                    }
                }
            });
        } else {
            submitFeedback(null);
        }
    }

    /**
     * Joins the uploaded URLs with commas and no trailing comma, then posts the form. For example,
     * ["a","b"] gives "a,b", while a null or empty list gives "".
     */
    private final void submitFeedback(List<String> list) {
        String imgs = "";
        if (list != null && !list.isEmpty()) {
            int index = 0;
            for (String url : list) {
                StringBuilder sb = new StringBuilder();
                sb.append(imgs);
                sb.append(url);
                // The comma is added after every URL except the last, where index equals size - 1.
                sb.append(index < list.size() - 1 ? "," : "");
                imgs = sb.toString();
                index++;
            }
        }
        RxHttpFormParam param = RxHttp.postForm("api/saveContact");
        param.add("appName", getString(R.string.app_name));
        Application context = App.getContext();
        param.add("packageName", context.getPackageName());
        UserManager instance = UserManager.getInstance();
        // getUser is read without a null check here. This point is only reached after the send
        // handler's isLoggedIn check passed.
        User curUser = instance.getUser();
        param.add("accountName", curUser.getUsername());
        // Content and contact are read again from the fields at submit time, not when send was
        // pressed.
        param.add("content", ((EditText) findCachedView(ResourceIds.content)).getText().toString());
        param.add("contact", ((EditText) findCachedView(ResourceIds.contact)).getText().toString());
        param.add("imgs", imgs);
        ((ObservableLife) param.asClass(VipConfigModel.class).to(RxLife.toMain(this))).subscribe(new Consumer<VipConfigModel>() {
            @Override
            public final void accept(VipConfigModel vipConfigModel) {
                // Only code 200 counts as success: close the dialog, toast, and leave the screen.
                // Any other code shows the same tip as a network failure, and the activity stays
                // open so the user can retry.
                if (vipConfigModel.getCode() == 200) {
                    VipFeedbackActivity.this.dismissPersistentDialog();
                    // Duration 0 is Toast.LENGTH_SHORT.
                    Toast makeText = Toast.makeText(VipFeedbackActivity.this, "提交成功", 0);
                    makeText.show();
                    VipFeedbackActivity.this.finish();
                    return;
                }
                VipFeedbackActivity.this.dismissPersistentDialog();
                VipFeedbackActivity.this.showErrorTip((QMUITopBarLayout) VipFeedbackActivity.this.findCachedView(ResourceIds.topBar), "提交失败，请稍后再试");
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable th) {
                // Runs when the request or the response parsing fails.
                VipFeedbackActivity.this.dismissPersistentDialog();
                VipFeedbackActivity.this.showErrorTip((QMUITopBarLayout) VipFeedbackActivity.this.findCachedView(ResourceIds.topBar), "提交失败，请稍后再试");
            }
        });
    }
}
