/*
 * Hosts the resume editing screen: it loads or creates a ResumeModel, can copy every section of
 * the last saved resume on a worker thread, and lists the sections in a RecyclerView under a
 * header that shows the chosen template. Tapping a section opens its editor through
 * turnEditLauncher, and a successful return clears the list and rebuilds it from the database. The
 * header button swaps the template through replaceTemplateLauncher. Export checks the resume and
 * its name, stores the chosen format in pendingPreview, and onAdClosed opens the preview once any
 * interstitial ad has closed. Leaving asks for confirmation and deletes the resume row when it has
 * no content.
 */
package com.zentanix.resume.master.activity.resume;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zentanix.resume.master.R;
import com.zentanix.resume.master.ResourceIds;
import com.zentanix.resume.master.ads.AdConfig;
import com.zentanix.resume.master.ads.BaseAdActivity;
import com.zentanix.resume.master.adapter.ResumeEditAdapter;
import com.zentanix.resume.master.entity.CertificateModel;
import com.zentanix.resume.master.entity.EducationModel;
import com.zentanix.resume.master.entity.EvaluateModel;
import com.zentanix.resume.master.entity.ExperienceModel;
import com.zentanix.resume.master.entity.HobbyModel;
import com.zentanix.resume.master.entity.InfoModel;
import com.zentanix.resume.master.entity.IntentionModel;
import com.zentanix.resume.master.entity.ProjectModel;
import com.zentanix.resume.master.entity.ResumeEditModel;
import com.zentanix.resume.master.entity.ResumeModel;
import com.zentanix.resume.master.entity.SkillModel;
import com.zentanix.resume.master.utils.FileUtils;
import com.zentanix.resume.master.utils.PickerUtils;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.concurrent.ThreadsKt;
import kotlin.jvm.functions.Function0;

import org.jetbrains.anko.internals.AnkoInternals;
import org.litepal.LitePal;

/**
 * 创建简历
 */
public final class ResumeActivity extends BaseAdActivity {

    /**
     * Holds the static start helpers; its private constructor makes this field the only instance.
     */
    public static final Companion Companion = new Companion();

    /**
     * Created on first use by findCachedView; maps layout ids to the views found in this activity.
     */
    private HashMap<Integer, View> viewCache;
    /**
     * Set by loadResume before initAdapter runs; every later step uses its id to query or update
     * this resume's database rows.
     */
    private ResumeModel resumeModel;
    /**
     * Inflated list header holding the template image and the change-template button; the template
     * result callback updates its image.
     */
    private View headerView;
    /**
     * Created in initAdapter; loadEditItems only appends to it, so callers clear it first when
     * reloading.
     */
    private ResumeEditAdapter adapter;

    //预览格式 -1：无  1：pdf 2：其他
    private int pendingPreview = -1;
    /**
     * Built on the first export tap and reused afterwards, so its name field is filled from
     * resumeModel only once.
     */
    private com.google.android.material.bottomsheet.BottomSheetDialog exportDialog;

    // 编辑更新
    private ActivityResultLauncher<Intent> turnEditLauncher;
    // 更换模板
    private ActivityResultLauncher<Intent> replaceTemplateLauncher;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_resume;
    }

    @Override
    protected void onAdClosed() {
        super.onAdClosed();
        // 广告关闭后预览简历
        if (pendingPreview == -1) {
            return;
        }

        ((QMUITopBarLayout) findCachedView(ResourceIds.topBar)).post(new Runnable() {
            @Override
            public final void run() {
                // Runs from the post on the top bar's view queue, reading pendingPreview at that
                // moment and then resetting it to -1 so a later ad close does not reopen the
                // preview.
                ResumePreviewActivity.COMPANION.start(context, resumeModel.getId(), pendingPreview);
                pendingPreview = -1;
            }
        });
    }

    /**
     * 缓存查找过的视图
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        // A null lookup is stored too, but get then returns null again, so a missing id is looked
        // up anew on each call.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Wires the top bar, registers both result launchers, shows the banner and then loads the
     * resume; AndroidX requires registerForActivityResult to be called before the activity is
     * STARTED.
     */
    @Override
    @SuppressLint("InflateParams")
    protected void init() {
        // 标题
        ((QMUITopBarLayout) findCachedView(ResourceIds.topBar)).setTitle("我的简历");
        // 返回按钮
        ((QMUITopBarLayout) findCachedView(ResourceIds.topBar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onExitRequested();
            }
        });
        // 导出按钮
        ((QMUITopBarLayout) findCachedView(ResourceIds.topBar)).addRightImageButton(R.mipmap.ic_export, R.id.top_bar_right_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                showExportDialog();
            }
        });

        // 换模板
        ActivityResultLauncher<Intent> replace = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public final void onActivityResult(ActivityResult it) {
                // -1 is Activity.RESULT_OK; any other result, such as a back press, leaves the
                // template unchanged.
                if (it.getResultCode() == -1) {
                    // A missing Template extra becomes -1, which the range check rejects; the
                    // check also keeps the index valid for getTemplateIcons().get.
                    int newTemplate = it.getData() != null ? it.getData().getIntExtra("Template", -1) : -1;
                    if (newTemplate >= 0 && newTemplate < PickerUtils.getTemplateIcons().size()) {
                        ContentValues values = new ContentValues();
                        values.put("template", newTemplate);
                        // The stored row, the in-memory resumeModel and the header image all
                        // change here, so a later update(id) keeps the new template.
                        LitePal.update(ResumeModel.class, values, resumeModel.getId());
                        resumeModel.setTemplate(newTemplate);
                        // The image is looked up in headerView, which only exists after
                        // initAdapter has run.
                        QMUIRadiusImageView2 imageView = headerView.findViewById(ResourceIds.ivTemplate);
                        imageView.setImageResource(PickerUtils.getTemplateIcons().get(newTemplate));
                    }
                }
            }
        });
        replaceTemplateLauncher = replace;
        // 编辑更新
        ActivityResultLauncher<Intent> launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public final void onActivityResult(ActivityResult it) {
                // On RESULT_OK the list is emptied and then rebuilt from the database, because
                // loadEditItems appends rather than replaces.
                if (it.getResultCode() == -1) {
                    adapter.setList(new ArrayList<ResumeEditModel>());
                    loadEditItems();
                }
            }
        });
        turnEditLauncher = launcher;

        showBanner((FrameLayout) findCachedView(ResourceIds.bannerContainer));

        // Comes last because loadResume can call initAdapter, whose header button and row clicks
        // use the launchers registered above.
        loadResume();
    }

    /**
     * Builds the adapter, its header and click handling, attaches it to the RecyclerView and fills
     * it; it needs resumeModel set and must run on the UI thread, which is why the copy path
     * reaches it through runOnUiThread.
     */
    @SuppressLint("InflateParams")
    private final void initAdapter() {
        adapter = new ResumeEditAdapter();
        View view = LayoutInflater.from(context).inflate(R.layout.header_resume, null);
        headerView = view;
        // 加载模板图片
        QMUIRadiusImageView2 imageView = (QMUIRadiusImageView2) headerView.findViewById(ResourceIds.ivTemplate);
        ArrayList<Integer> resArray = PickerUtils.getTemplateIcons();
        // The stored template number indexes the icon list; for a new resume loadResume sets it
        // from the Template extra, which defaults to 0.
        imageView.setImageResource(resArray.get(resumeModel.getTemplate()));
        // 更换模板
        ((QMUIAlphaImageButton) headerView.findViewById(ResourceIds.btnReplaceTemplate)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ActivityResultLauncher<Intent> launcher = replaceTemplateLauncher;
                TemplateActivity.Companion companion = TemplateActivity.Companion;
                // Goes through replaceTemplateLauncher so the picked template comes back to the
                // callback registered in init.
                launcher.launch(companion.createIntent(context));
            }
        });
        // 头部
        adapter.addHeaderView(headerView);
        // Only these two child views report clicks to the listener below.
        adapter.addChildClickViewIds(R.id.iv_item, R.id.qib_item);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public final void onItemChildClick(BaseQuickAdapter<Object, BaseViewHolder> baseQuickAdapter, View view, int position) {
                ResumeEditModel item = adapter.getItem(position);
                // Both branches open the editor for the row's section, chosen by its title icon:
                // iv_item clicks count on type-1 rows and qib_item clicks on type-2 rows, and
                // other combinations are ignored.
                if (view.getId() == R.id.iv_item && item.getItemType() == 1) {
                    openEditPage(item.getTitleIcon());
                } else if (view.getId() == R.id.qib_item && item.getItemType() == 2) {
                    openEditPage(item.getTitleIcon());
                }
            }
        });
        ((RecyclerView) findCachedView(ResourceIds.recyclerResume)).setLayoutManager(new LinearLayoutManager(context));
        RecyclerView recyclerView = (RecyclerView) findCachedView(ResourceIds.recyclerResume);
        ResumeEditAdapter resumeEditAdapter = this.adapter;
        recyclerView.setAdapter(resumeEditAdapter);
        // The list is filled only after the adapter has its header and is attached.
        loadEditItems();
    }

    /**
     * 加载简历
     */
    private final void loadResume() {
        // Template is used only when a new resume is made; an Id of 0, the default, means a new
        // resume is wanted.
        int templateId = getIntent().getIntExtra("Template", 0);
        long resumeId = getIntent().getLongExtra("Id", 0L);
        if (resumeId != 0L) {
            // 编辑已有的简历
            resumeModel = LitePal.find(ResumeModel.class, resumeId);
        } else {
            // 创建新的简历
            ResumeModel lastResume = LitePal.findLast(ResumeModel.class);
            // 初始化新的简历数据
            resumeModel = new ResumeModel();
            ResumeModel resumeModel = this.resumeModel;
            // The new resume gets a timestamp-based name from FileUtils, which the user can change
            // in the export dialog.
            String uniqueName = FileUtils.getTimestampName();
            resumeModel.setName(uniqueName);
            ResumeModel resumeModel2 = this.resumeModel;
            resumeModel2.setTemplate(templateId);
            ResumeModel resumeModel3 = this.resumeModel;
            // Saving gives the new resume its id before any copy, since copyFromResume tags each
            // copied record with that id; findLast ran earlier, so lastResume is the previous
            // resume and not this new empty row.
            resumeModel3.save();
            // With a previous resume present, its sections are copied into the new one before the
            // list is built, and the persistent dialog stays up until the copy ends.
            if (lastResume != null) {
                // 复制上一次创建的简历数据
                showPersistentDialog("");

                // Function0 body for Kotlin's thread helper: it copies on the worker thread, then
                // hands back to the UI thread to close the dialog and build the list.
                final class CopyTask implements Function0<Unit> {

                    public final void copyAndRefresh() {
                        copyFromResume(String.valueOf(lastResume.getId()));
                        // Views may only be touched on the UI thread, so the dialog and adapter
                        // work is posted back there.
                        runOnUiThread(new Runnable() {
                            @Override
                            public final void run() {
                                dismissPersistentDialog();
                                initAdapter();
                            }
                        });
                    }

                    @Override
                    public Unit invoke() {
                        copyAndRefresh();
                        return Unit.INSTANCE;
                    }
                }

                // 在后台线程复制，完成后回到主线程刷新
                ThreadsKt.thread(true, false, null, null, -1, new CopyTask());
                // Returning here makes initAdapter run once, from the worker's UI callback after
                // the copy, and not also below.
                return;
            }
        }
        // Reached for an existing resume or a new one with nothing to copy, so the list is built
        // at once.
        initAdapter();
    }

    /**
     * 复制上个简历数据
     */
    private final void copyFromResume(String oldResumeId) {
        // 个人信息
        InfoModel infoModels = (InfoModel) LitePal.where("resumeId=?", oldResumeId).findFirst(InfoModel.class);
        // Runs on the worker thread. Sections with one record use findFirst and copy it when
        // present; list sections copy each record. Every copy call receives the new resume's id.
        if (infoModels != null) {
            ResumeModel resumeModel = this.resumeModel;
            infoModels.copy(resumeModel.getId());
        }

        // 求职意向
        IntentionModel intentionModels = (IntentionModel) LitePal.where("resumeId=?", oldResumeId).findFirst(IntentionModel.class);
        if (intentionModels != null) {
            ResumeModel resumeModel2 = this.resumeModel;
            intentionModels.copy(resumeModel2.getId());
        }

        // 教育经历
        Iterable educatioModeList = LitePal.where("resumeId=?", oldResumeId).find(EducationModel.class);
        // Each list is null-checked before iterating; an empty list copies nothing.
        if (educatioModeList != null) {
            Iterator it = educatioModeList.iterator();
            while (it.hasNext()) {
                EducationModel educatioModels = (EducationModel) it.next();
                ResumeModel resumeModel3 = this.resumeModel;
                educatioModels.copy(resumeModel3.getId());
            }
        }

        // 工作经历
        Iterable experienceModeList = LitePal.where("resumeId=?", oldResumeId).find(ExperienceModel.class);
        if (experienceModeList != null) {
            Iterator it2 = experienceModeList.iterator();
            while (it2.hasNext()) {
                ExperienceModel experienceModels = (ExperienceModel) it2.next();
                ResumeModel resumeModel4 = this.resumeModel;
                experienceModels.copy(resumeModel4.getId());
            }
        }

        // 项目经历
        Iterable projectModeList = LitePal.where("resumeId=?", oldResumeId).find(ProjectModel.class);
        if (projectModeList != null) {
            Iterator it3 = projectModeList.iterator();
            while (it3.hasNext()) {
                ProjectModel projectModels = (ProjectModel) it3.next();
                ResumeModel resumeModel5 = this.resumeModel;
                projectModels.copy(resumeModel5.getId());
            }
        }

        // 技能特长
        Iterable skillModeList = LitePal.where("resumeId=?", oldResumeId).find(SkillModel.class);
        if (skillModeList != null) {
            Iterator it4 = skillModeList.iterator();
            while (it4.hasNext()) {
                SkillModel skillModels = (SkillModel) it4.next();
                ResumeModel resumeModel6 = this.resumeModel;
                skillModels.copy(resumeModel6.getId());
            }
        }

        // 证书奖项
        Iterable certificateModeList = LitePal.where("resumeId=?", oldResumeId).find(CertificateModel.class);
        if (certificateModeList != null) {
            Iterator it5 = certificateModeList.iterator();
            while (it5.hasNext()) {
                CertificateModel certificateModels = (CertificateModel) it5.next();
                ResumeModel resumeModel7 = this.resumeModel;
                certificateModels.copy(resumeModel7.getId());
            }
        }

        // 兴趣爱好
        Iterable<HobbyModel> hobbieModelList = LitePal.where("resumeId=?", oldResumeId).find(HobbyModel.class);
        if (hobbieModelList != null) {
            Iterator it6 = hobbieModelList.iterator();
            while (it6.hasNext()) {
                HobbyModel hobbieModels = (HobbyModel) it6.next();
                ResumeModel resumeModel8 = this.resumeModel;
                hobbieModels.copy(resumeModel8.getId());
            }
        }

        // 个人评价
        EvaluateModel evaluateModels = (EvaluateModel) LitePal.where("resumeId=?", oldResumeId).findFirst(EvaluateModel.class);
        if (evaluateModels != null) {
            ResumeModel resumeModel9 = this.resumeModel;
            evaluateModels.copy(resumeModel9.getId());
        }
    }

    /**
     * 加载编辑修改项
     */
    private final void loadEditItems() {
        // Appends rows per section in a fixed order: info, intention, education, experience,
        // project, skill, certificate, hobby, evaluation. An empty section adds only a type-1
        // header with its _add icon; a filled one adds a type-2 header followed by its content
        // rows.
        String resumeId = String.valueOf(resumeModel.getId());
        // 个人信息
        InfoModel infoModels = (InfoModel) LitePal.where("resumeId=?", resumeId).findFirst(InfoModel.class);
        // Education is read before the info section because the info row also shows the first
        // education entry in orderPosition order; the same list is reused for the education
        // section below.
        List<EducationModel> educatioModelList = LitePal.order("orderPosition").where("resumeId=?", resumeId).find(EducationModel.class);
        if (infoModels == null) {
            adapter.addData(new ResumeEditModel(1, R.mipmap.ic_resume_info_add));
        } else {
            adapter.addData(new ResumeEditModel(2, R.mipmap.ic_resume_info));
            // Without education the info row is built from the info record alone.
            if (educatioModelList == null || educatioModelList.isEmpty()) {
                adapter.addData(new ResumeEditModel(infoModels));
            } else {
                adapter.addData(new ResumeEditModel(infoModels, (EducationModel) educatioModelList.get(0)));
            }
        }
        // 求职意向
        IntentionModel intentionModels = (IntentionModel) LitePal.where("resumeId=?", resumeId).findFirst(IntentionModel.class);
        if (intentionModels == null) {
            adapter.addData(new ResumeEditModel(1, R.mipmap.ic_resume_intention_add));
        } else {
            adapter.addData(new ResumeEditModel(2, R.mipmap.ic_resume_intention));
            adapter.addData(new ResumeEditModel(intentionModels));
        }
        // 教育经历
        if (educatioModelList == null || educatioModelList.isEmpty()) {
            adapter.addData(new ResumeEditModel(1, R.mipmap.ic_resume_education_add));
        } else {
            adapter.addData(new ResumeEditModel(2, R.mipmap.ic_resume_education));
            Iterator it = educatioModelList.iterator();
            while (it.hasNext()) {
                EducationModel educatioModels = (EducationModel) it.next();
                adapter.addData(new ResumeEditModel(educatioModels));
            }
        }
        // 工作经历
        List<ExperienceModel> experienceModelList = LitePal.order("orderPosition").where("resumeId=?", resumeId).find(ExperienceModel.class);
        if (experienceModelList == null || experienceModelList.isEmpty()) {
            adapter.addData(new ResumeEditModel(1, R.mipmap.ic_resume_experience_add));
        } else {
            adapter.addData(new ResumeEditModel(2, R.mipmap.ic_resume_experience));
            Iterator it2 = experienceModelList.iterator();
            while (it2.hasNext()) {
                ExperienceModel experienceModels = (ExperienceModel) it2.next();
                adapter.addData(new ResumeEditModel(experienceModels));
            }
        }
        // 项目经历
        List<ProjectModel> projectModelList = LitePal.order("orderPosition").where("resumeId=?", resumeId).find(ProjectModel.class);
        if (projectModelList == null || projectModelList.isEmpty()) {
            adapter.addData(new ResumeEditModel(1, R.mipmap.ic_resume_project_add));
        } else {
            adapter.addData(new ResumeEditModel(2, R.mipmap.ic_resume_project));
            Iterator it3 = projectModelList.iterator();
            while (it3.hasNext()) {
                ProjectModel projectModels = (ProjectModel) it3.next();
                adapter.addData(new ResumeEditModel(projectModels));
            }
        }
        // 技能特长
        List<SkillModel> skillModelList = LitePal.where("resumeId=?", resumeId).find(SkillModel.class);
        // Skills, certificates and hobbies are queried without an order clause, unlike education,
        // experience and projects, which sort by orderPosition.
        if (skillModelList == null || skillModelList.isEmpty()) {
            adapter.addData(new ResumeEditModel(1, R.mipmap.ic_resume_skill_add));
        } else {
            adapter.addData(new ResumeEditModel(2, R.mipmap.ic_resume_skill));
            Iterator it4 = skillModelList.iterator();
            while (it4.hasNext()) {
                SkillModel skillModels = (SkillModel) it4.next();
                adapter.addData(new ResumeEditModel(skillModels));
            }
        }
        // 证书奖项
        List<CertificateModel> certificateModelList = LitePal.where("resumeId=?", resumeId).find(CertificateModel.class);
        if (certificateModelList == null || certificateModelList.isEmpty()) {
            adapter.addData(new ResumeEditModel(1, R.mipmap.ic_resume_certificate_add));
        } else {
            adapter.addData(new ResumeEditModel(2, R.mipmap.ic_resume_certificate));
            // Certificate names are joined into one content row with the 、 separator.
            StringBuilder content = new StringBuilder();
            Iterator<CertificateModel> it5 = certificateModelList.iterator();
            while (it5.hasNext()) {
                CertificateModel certificateModels = it5.next();
                content.append(certificateModels.getName());
                content.append("、");
            }
            // Each name is followed by one 、, so dropping the last character removes the trailing
            // separator: names A and B build A、B、 and become A、B. The list is non-empty here, so
            // the builder always has at least one character.
            adapter.addData(new ResumeEditModel(content.substring(0, content.length() - 1)));
        }
        // 兴趣爱好
        List<HobbyModel> hobbieModelList = LitePal.where("resumeId=?", resumeId).find(HobbyModel.class);
        if (hobbieModelList == null || hobbieModelList.isEmpty()) {
            adapter.addData(new ResumeEditModel(1, R.mipmap.ic_resume_hobby_add));
        } else {
            adapter.addData(new ResumeEditModel(2, R.mipmap.ic_resume_hobby));
            StringBuilder content = new StringBuilder();
            Iterator<HobbyModel> it6 = hobbieModelList.iterator();
            while (it6.hasNext()) {
                HobbyModel hobbieModels = it6.next();
                content.append(hobbieModels.getName());
                content.append("、");
            }
            // Same join as the certificates: hobbies A and B become A、B.
            adapter.addData(new ResumeEditModel(content.substring(0, content.length() - 1)));
        }
        // 个人评价
        EvaluateModel evaluateModel = (EvaluateModel) LitePal.where("resumeId=?", resumeId).findFirst(EvaluateModel.class);
        if (evaluateModel == null) {
            adapter.addData(new ResumeEditModel(1, R.mipmap.ic_resume_evaluate_add));
        } else {
            adapter.addData(new ResumeEditModel(2, R.mipmap.ic_resume_evaluate));
            // The evaluation shows its content text as a single row.
            adapter.addData(new ResumeEditModel(evaluateModel.getContent()));
        }
    }

    /**
     * 导出简历
     */
    private final void showExportDialog() {
        // Nothing can be exported until the resume has content; isResumeEmpty decides this from
        // the resume id.
        Boolean isEmptyResume = PickerUtils.isResumeEmpty(String.valueOf(resumeModel.getId()));
        if (isEmptyResume) {
            Toast mToast = Toast.makeText(this, "暂无信息，无法导出", Toast.LENGTH_SHORT);
            mToast.show();
            return;
        }

        if (exportDialog == null) {
            // Created once; later taps only show it again.
            exportDialog = new com.google.android.material.bottomsheet.BottomSheetDialog(context);
            exportDialog.setDismissWithAnimation(true);
            exportDialog.setContentView(R.layout.dialog_export);
            ((ImageView) exportDialog.findViewById(ResourceIds.ivCancel)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    exportDialog.cancel();
                }
            });
            // 简历名称
            ((EditText) exportDialog.findViewById(ResourceIds.etName)).setText(resumeModel.getName());
            ((ImageView) exportDialog.findViewById(ResourceIds.ivConfirm)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // The typed name goes into resumeModel first; it reaches the database only
                    // after it passes the empty check.
                    resumeModel.setName(((EditText) exportDialog.findViewById(ResourceIds.etName)).getText().toString());
                    boolean nameEmpty;
                    if (resumeModel.getName().length() == 0) {
                        nameEmpty = true;
                    } else {
                        nameEmpty = false;
                    }
                    if (nameEmpty) {
                        Toast mToast = Toast.makeText(ResumeActivity.this, "请输入简历名称！", Toast.LENGTH_SHORT);
                        mToast.show();
                        return;
                    }
                    exportDialog.cancel();
                    // Writes the model's fields, including the new name and any template set by
                    // the replace callback, to its row.
                    resumeModel.update(resumeModel.getId());
                    boolean pdfChecked;
                    if (((RadioButton) exportDialog.findViewById(ResourceIds.rbTypePdf)).isChecked()) {
                        pdfChecked = true;
                    } else {
                        pdfChecked = false;
                    }
                    // 1 selects the PDF preview and 2 the other format; onAdClosed passes this
                    // value to ResumePreviewActivity.
                    if (pdfChecked) {
                        pendingPreview = 1;
                    } else {
                        pendingPreview = 2;
                    }

                    // With ads removed no interstitial is shown, so onAdClosed is called directly
                    // to open the preview.
                    if (AdConfig.adsRemoved) {
                        onAdClosed();
                    } else {
                        showInterstitialAd();
                    }

                }
            });
        }

        // Avoids calling show on a dialog that is already visible.
        if (!exportDialog.isShowing()) {
            exportDialog.show();
        }
    }

    @Override
    protected void onExitRequested() {
        // Overrides the base exit to ask first; only the confirm action goes on to the base exit.
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
        builder.setMessage("确定退出编辑？");
        builder.addAction("取消", DismissClickListener.INSTANCE);
        builder.addAction("确定", new QMUIDialogAction.ActionListener() {
            @Override
            public final void onClick(QMUIDialog dialog, int index) {
                dialog.dismiss();
                // An empty resume is deleted on exit so its row does not stay in the database;
                // only the ResumeModel row is removed.
                Boolean isEmptyResume = PickerUtils.isResumeEmpty(String.valueOf(resumeModel.getId()));
                if (isEmptyResume) {
                    LitePal.delete(ResumeModel.class, resumeModel.getId());
                }
                // ResumeActivity.super reaches the base class's exit from inside the anonymous
                // listener.
                ResumeActivity.super.onExitRequested();
            }
        });
        builder.show();
    }

    /**
     * 打开编辑
     */
    private final void openEditPage(int it) {
        // Maps a section's title icon, either its _add or its filled form, to that section's
        // editor; an icon that matches no section leaves mIntent null and nothing opens.
        Intent mIntent = null;
        if (it != R.mipmap.ic_resume_info_add && it != R.mipmap.ic_resume_info) {
            if (it != R.mipmap.ic_resume_intention_add && it != R.mipmap.ic_resume_intention) {
                if (it != R.mipmap.ic_resume_education_add && it != R.mipmap.ic_resume_education) {
                    if (it != R.mipmap.ic_resume_experience_add && it != R.mipmap.ic_resume_experience) {
                        if (it != R.mipmap.ic_resume_project_add && it != R.mipmap.ic_resume_project) {
                            if (it != R.mipmap.ic_resume_skill_add && it != R.mipmap.ic_resume_skill) {
                                if (it != R.mipmap.ic_resume_certificate_add && it != R.mipmap.ic_resume_certificate) {
                                    if (it != R.mipmap.ic_resume_hobby_add && it != R.mipmap.ic_resume_hobby) {
                                        if (it == R.mipmap.ic_resume_evaluate_add || it == R.mipmap.ic_resume_evaluate) {
                                            mIntent = new Intent(context, ResumeEvaluateActivity.class);
                                        }
                                    } else {
                                        mIntent = new Intent(context, ResumeHobbyActivity.class);
                                    }
                                } else {
                                    mIntent = new Intent(context, ResumeCertificateActivity.class);
                                }
                            } else {
                                mIntent = new Intent(context, ResumeSkillActivity.class);
                            }
                        } else {
                            mIntent = new Intent(context, ResumeProjectActivity.class);
                        }
                    } else {
                        mIntent = new Intent(context, ResumeExperienceActivity.class);
                    }
                } else {
                    mIntent = new Intent(context, ResumeEducationActivity.class);
                }
            } else {
                mIntent = new Intent(context, ResumeIntentionActivity.class);
            }
        } else {
            mIntent = new Intent(context, ResumeInfoActivity.class);
        }

        if (mIntent != null) {
            // Editors receive the resume id as Id and are started through turnEditLauncher, so a
            // RESULT_OK return rebuilds the list.
            mIntent.putExtra("Id", resumeModel.getId());
            ActivityResultLauncher<Intent> launcher = turnEditLauncher;
            launcher.launch(mIntent);
        }

    }

    /*
   * 为此简历创建启动选项。
   * */
    public static final class Companion {
        private Companion() {
        }

        // 创建
        public final void startWithTemplate(Context context, int template) {
            // loadResume reads Template with a default of 0; with no Id extra a new resume is
            // created.
            AnkoInternals.internalStartActivity(context, ResumeActivity.class, new Pair[]{TuplesKt.to("Template", template)});
        }

        // 编辑
        public final void startWithId(Context context, Long id) {
            // Opens an existing resume; loadResume reads Id with getLongExtra and treats 0 as a
            // request for a new one.
            AnkoInternals.internalStartActivity(context, ResumeActivity.class, new Pair[]{TuplesKt.to("Id", id)});
        }

    }
}
