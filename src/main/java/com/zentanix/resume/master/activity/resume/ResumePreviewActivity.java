/*
 * Shows one stored resume as a vertical list built by one of ten templates, and can save that list
 * as one tall bitmap, written out as an image or a PDF. init reads the resume id and an optional
 * export type from the intent. After the RecyclerView is laid out, loadData fills the shared model
 * fields and lists from LitePal, and fillTemplate then appends preview items to the adapter in
 * that template's order. Export starts either from the bottom-sheet choice or from an export type
 * passed in the intent; both paths set exportType and reach onAdClosed, which asks for storage
 * permission and then calls exportLongImage. exportLongImage measures every item, captures the
 * layout after a short delay, saves on a background thread and closes the screen.
 */
package com.zentanix.resume.master.activity.resume;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zentanix.resume.master.R;
import com.zentanix.resume.master.ads.AdConfig;
import com.zentanix.resume.master.ads.BaseAdActivity;
import com.zentanix.resume.master.adapter.ResumePreviewAdapter;
import com.zentanix.resume.master.entity.CertificateModel;
import com.zentanix.resume.master.entity.EducationModel;
import com.zentanix.resume.master.entity.EvaluateModel;
import com.zentanix.resume.master.entity.ExperienceModel;
import com.zentanix.resume.master.entity.HobbyModel;
import com.zentanix.resume.master.entity.InfoModel;
import com.zentanix.resume.master.entity.IntentionModel;
import com.zentanix.resume.master.entity.ProjectModel;
import com.zentanix.resume.master.entity.ResumeModel;
import com.zentanix.resume.master.entity.ResumePreviewModel;
import com.zentanix.resume.master.entity.SkillModel;
import com.zentanix.resume.master.utils.BitmapUtils;
import com.zentanix.resume.master.utils.PermissionUtils;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.concurrent.ThreadsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import org.jetbrains.anko.internals.AnkoInternals;
import org.litepal.LitePal;

/**
 * 简历预览界面
 */
public final class ResumePreviewActivity extends BaseAdActivity {

    /**
     * Shared entry point through which other screens open this activity; it holds no state of its
     * own.
     */
    public final static Companion COMPANION = new Companion(null);

    /**
     * Holder for the start helpers, reached through COMPANION rather than through instances of the
     * activity.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * The marker argument is ignored; this constructor only lets COMPANION be built from
         * outside, through the private no-argument constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Bit 4 of mask means the caller left out type, so -1 (preview only, no export) is used
         * instead. For example, mask 4 with any type starts a plain preview, while mask 0 with
         * type 2 starts an image export. The marker argument is not read.
         */
        public static void start$default(Companion companion, Context context, long resumeId, int type, int mask, Object marker) {
            companion.start(context, resumeId, (mask & 4) != 0 ? -1 : type);
        }

        /**
         * Puts the resume id under "Id" and the export type under "ExportType", the same keys init
         * reads back. A null context starts nothing and throws nothing.
         */
        public final void start(Context context, long resumeId, int type) {
            if (context != null) {
                AnkoInternals.internalStartActivity(context, ResumePreviewActivity.class, new Pair[]{TuplesKt.to("Id", resumeId), TuplesKt.to
                ("ExportType", type)});
            }
        }
    }

    /**
     * Lookup cache for findView, keyed by view id. It is created on first use and lives as long as
     * the activity.
     */
    private HashMap viewCache;

    /**
     * 导出类型(-1-无导出)
     */
    private int exportType = -1;

    /**
     * Set by init only after the row was found in LitePal, so loadData and fillTemplate can rely
     * on it being present when they run from the posted runnable.
     */
    private ResumeModel resumeModel;
    /**
     * Filled by loadData; a blank InfoModel is stored when the resume has no row, so the templates
     * never have to handle a missing header.
     */
    private InfoModel infoModel;
    /**
     * Filled by loadData with the stored row or a blank instance; the templates test its content
     * length to choose between the text and the "无" placeholder.
     */
    private EvaluateModel evaluateModel;
    /**
     * Filled by loadData like infoModel, with a blank instance when no row exists, and passed into
     * every template's header item.
     */
    private IntentionModel intentionModel;
    /**
     * The six lists are final and are refilled in place by loadData, which clears them first so a
     * second load cannot duplicate entries.
     */
    private final ArrayList<EducationModel> educationModels = new ArrayList();
    private final ArrayList<ExperienceModel> experienceModels = new ArrayList();
    private final ArrayList<ProjectModel> projectModels = new ArrayList();
    private final ArrayList<SkillModel> skillModels = new ArrayList();
    private final ArrayList<CertificateModel> certificateModels = new ArrayList();
    private final ArrayList<HobbyModel> hobbyModels = new ArrayList();
    /**
     * Created in init before the posted load runs; the fillTemplate methods only append to it and
     * exportLongImage builds holders from it.
     */
    private ResumePreviewAdapter adapter;

    /**
     * Built lazily on the first showExportDialog call and reused afterwards, so its listeners are
     * attached once.
     */
    private BottomSheetDialog exportDialog;


    @Override
    protected int getLayoutId() {
        // The layout must provide topBar, recycler_resume and cl_resume, since every findView call
        // in this class looks up one of those ids or the dialog's ids.
        return R.layout.activity_resume_preview;
    }

    /**
     * Reached after an interstitial closes, directly from the dialog when ads are removed, and
     * from init's posted runnable when the intent asked for an export. In each case it exports
     * only if exportType holds a pending choice.
     */
    @Override
    protected void onAdClosed() {
        super.onAdClosed();
        // -1 means no export is pending, so closing an ad without having picked an export format
        // does nothing beyond the base behaviour.
        if (exportType == -1){
            return;
        }
        ((QMUITopBarLayout) findView(R.id.topBar)).post(new Runnable() {
            @Override
            public void run() {
                // The request is posted on the top bar so it runs on a later pass of the main
                // message queue, after the current callback returns. exportLongImage runs only
                // from onGranted; when permission is refused nothing is saved and exportType keeps
                // its value.
                PermissionUtils.requestPermissions(activity,new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        exportLongImage();
                    }
                }, "android.permission.MANAGE_EXTERNAL_STORAGE");
            }
        });
    }

    @Override
    protected void init() {
        // 0 is the default when the "Id" extra is absent, and it is treated as "no resume": the
        // activity closes before any view or data is set up.
        long id = getIntent().getLongExtra("Id", 0);
        if (id == 0) {
            finish();
            return;
        }
        //加载数据
        ResumeModel model = LitePal.find(ResumeModel.class, id);
        // No row with that id closes the screen at once, so resumeModel is never left unset for
        // the posted load below.
        if (model == null) {
            finish();
            return;
        }
        // Stored before the posted runnable reads it in loadData and fillTemplate.
        resumeModel = model;
        // Keeps -1 as the fallback when the caller did not pass an export type.
        exportType = getIntent().getIntExtra("ExportType",exportType);
        // The title and export button are added only in preview mode; in export mode the screen
        // exports on its own once loaded and then closes.
        if (exportType == -1){//无导出
            ((QMUITopBarLayout) findView(R.id.topBar)).setTitle("预览");
            //导出
            ((QMUITopBarLayout) findView(R.id.topBar)).addRightImageButton(R.mipmap.ic_export, R.id.top_bar_right_image).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View View) {
                    // Opens the bottom sheet where the user picks PDF or image; the choice is
                    // stored in exportType there.
                    showExportDialog();
                }
            });
        }
        //返回
        ((QMUITopBarLayout) findView(R.id.topBar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View View) {
                // Closes the screen; an export already running on its background thread is not
                // stopped by this.
                finish();
            }
        });

        //加载预览
        adapter = new ResumePreviewAdapter();
        // findView returns the same cached view on both lookups, so the layout manager and adapter
        // land on one RecyclerView.
        RecyclerView recycler_resume = (RecyclerView) findView(R.id.recycler_resume);
        Intrinsics.checkNotNullExpressionValue(recycler_resume, "recycler_resume");
        // A vertical linear layout stacks items one under another, which is why exportLongImage
        // can take the sum of item heights as the height of the whole resume.
        recycler_resume.setLayoutManager(new LinearLayoutManager(context));
        RecyclerView recycler_resume2 = (RecyclerView) findView(R.id.recycler_resume);
        Intrinsics.checkNotNullExpressionValue(recycler_resume2, "recycler_resume");
        recycler_resume2.setAdapter(adapter);

        // Posting defers loading until the RecyclerView has been through layout, so
        // exportLongImage later sees a real width when it measures items.
        findView(R.id.recycler_resume).post(new Runnable() {
            @Override
            public void run() {
                // loadData must run before fillTemplate, because every template reads the lists
                // and models that loadData fills.
                loadData();
                fillTemplate();
                // When the intent carried an export type, the ad step is skipped and the export
                // flow starts straight after the items are added.
                if (exportType != -1){
                    onAdClosed();
                }
            }
        });
    }

    /**
     * Looks up a view once and serves later calls from viewCache. A missing view is stored as
     * null, and since the cache returns null for it, the next call looks it up again rather than
     * trusting the cached miss.
     */
    public View findView(int i) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View)viewCache.get(i);
        if (view == null) {
            View findViewById = findViewById(i);
            viewCache.put(i, findViewById);
            return findViewById;
        }
        return view;
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // Clearing first makes loadData safe to call more than once without doubling entries.
        educationModels.clear();
        experienceModels.clear();
        projectModels.clear();
        skillModels.clear();
        certificateModels.clear();
        hobbyModels.clear();

        // Guards against use before init set the model; init's early returns keep this path from
        // being reached without one.
        ResumeModel resumeModel = this.resumeModel;
        if (resumeModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mResumeModel");
            throw null;
        }
        // The id is passed as a string because LitePal binds it into the "resumeId=?" placeholder.
        String id = String.valueOf(resumeModel.getId());
        // findFirst returns the first matching row or null; null is replaced by a blank model so
        // every template can read fields without checks.
        InfoModel infoModel = LitePal.where("resumeId=?", id).findFirst(InfoModel.class);
        if (infoModel == null) {
            infoModel = new InfoModel();
        }
        this.infoModel = infoModel;
        // Same fallback as infoModel: a resume with no intention row still gets a blank header
        // part.
        IntentionModel intentionModel = LitePal.where("resumeId=?", id).findFirst(IntentionModel.class);
        if (intentionModel == null) {
            intentionModel = new IntentionModel();
        }
        this.intentionModel = intentionModel;
        // A blank EvaluateModel makes the templates show "无" in the evaluation section, since they
        // test the length of its content.
        EvaluateModel evaluateModel1 = LitePal.where("resumeId=?", id).findFirst(EvaluateModel.class);
        if (evaluateModel1 == null) {
            evaluateModel1 = new EvaluateModel();
        }
        this.evaluateModel = evaluateModel1;
        // Education, experience and project rows are sorted by orderPosition, so the preview keeps
        // the order the user gave them.
        Collection<EducationModel> education = LitePal.order("orderPosition").where("resumeId=?", id).find(EducationModel.class);
        // A null or empty result leaves the list empty, and the templates then add one blank
        // placeholder row for that section.
        if (!(education == null || education.isEmpty())) {
            this.educationModels.addAll(education);
        }
        Collection<ExperienceModel> experience = LitePal.order("orderPosition").where("resumeId=?", id).find(ExperienceModel.class);
        if (!(experience == null || experience.isEmpty())) {
            this.experienceModels.addAll(experience);
        }
        Collection<ProjectModel> project = LitePal.order("orderPosition").where("resumeId=?", id).find(ProjectModel.class);
        if (!(project == null || project.isEmpty())) {
            this.projectModels.addAll(project);
        }
        // Skills, certificates and hobbies are read without an order clause, so they appear in
        // whatever order LitePal returns them.
        Collection<SkillModel> skill = LitePal.where("resumeId=?", id).find(SkillModel.class);
        if (!(skill == null || skill.isEmpty())) {
            this.skillModels.addAll(skill);
        }
        Collection<CertificateModel> certificate = LitePal.where("resumeId=?", id).find(CertificateModel.class);
        if (!(certificate == null || certificate.isEmpty())) {
            this.certificateModels.addAll(certificate);
        }
        Collection<HobbyModel> hobby = LitePal.where("resumeId=?", id).find(HobbyModel.class);
        if (!(hobby == null || hobby.isEmpty())) {
            this.hobbyModels.addAll(hobby);
        }
    }

    /**
     * 填充模板
     */
    private void fillTemplate() {
        // Same guard as in loadData; the template index comes from the stored resume.
        ResumeModel resumeModel = this.resumeModel;
        if (resumeModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mResumeModel");
            throw null;
        }
        // Template indexes 0 to 9 each map to one fillTemplateN method. Any other value adds no
        // items, leaving the list empty and the export height at zero.
        switch (resumeModel.getTemplate()) {
            case 0:
                fillTemplate0();
                break;
            case 1:
                fillTemplate1();
                break;
            case 2:
                fillTemplate2();
                break;
            case 3:
                fillTemplate3();
                break;
            case 4:
                fillTemplate4();
                break;
            case 5:
                fillTemplate5();
                break;
            case 6:
                fillTemplate6();
                break;
            case 7:
                fillTemplate7();
                break;
            case 8:
                fillTemplate8();
                break;
            case 9:
                fillTemplate9();
                break;
            // An unknown template falls through here silently; nothing is shown and no error is
            // raised.
            default:
                break;
        }
    }

    /**
     * 按全部条目的总高度截取简历并导出
     */
    private void exportLongImage() {

        // The total is kept in an IntRef so the delayed runnable below can read the height worked
        // out here.
        Ref.IntRef totalHeight = new Ref.IntRef();
        totalHeight.element = 0;
        ResumePreviewAdapter resumeAdapter = this.adapter;
        if (resumeAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
        // Counts every item in the adapter, not only those on screen, so the captured height
        // covers the whole resume.
        int itemCount = resumeAdapter.getItemCount();
        for (int i = 0; i < itemCount; i++) {
            RecyclerView.Adapter adapter = this.adapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }
            // A fresh holder is created for each position instead of asking the RecyclerView for
            // one, so items that were never on screen can still be measured.
            RecyclerView.ViewHolder viewHolder = adapter.createViewHolder((RecyclerView) findView(R.id.recycler_resume), this.adapter.getItemViewType(i));
            Intrinsics.checkNotNullExpressionValue(viewHolder, "mAdapter.createViewHolde\u2026apter.getItemViewType(i))");
            BaseViewHolder onCreateViewHolder = (BaseViewHolder) viewHolder;
            // Binding fills the holder with this position's data, so its measured height matches
            // the real content.
            this.adapter.onBindViewHolder(onCreateViewHolder, i);
            View view2 = onCreateViewHolder.itemView;
            View view = findView(R.id.recycler_resume);
            Intrinsics.checkNotNullExpressionValue(view, "recycler_resume");
            // The width is fixed to the list's width (mode EXACTLY) and the height is left
            // unbounded (mode UNSPECIFIED), so each item reports its natural height. For example,
            // at 1080 wide, items measuring 400, 250 and 300 give a total height of 950.
            view2.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), 1073741824), View.MeasureSpec.makeMeasureSpec(0, 0));
            Intrinsics.checkNotNullExpressionValue(onCreateViewHolder.itemView, "holder.itemView");
            // Adds this item's height to the running total that becomes the capture height.
            totalHeight.element += onCreateViewHolder.itemView.getMeasuredHeight();
        }
        // A list already scrolled down is moved back to the first item, so the capture starts at
        // the top of the resume.
        if (((RecyclerView)findView(R.id.recycler_resume)).computeVerticalScrollOffset() > 0) {
            ((RecyclerView)findView(R.id.recycler_resume)).scrollToPosition(0);
        }

        // The dialog blocks input until the background save finishes; the UI callback below
        // dismisses it.
        showNonCancelableDialog("正在导出");

        // The 500 ms delay gives the scroll and layout time to settle before cl_resume is drawn
        // into a bitmap.
        findView(R.id.cl_resume).postDelayed(new Runnable() {
            public final void run() {
                Intrinsics.checkNotNullExpressionValue(findView(R.id.cl_resume), "cl_resume");
                // The capture height is the measured sum of all items rather than the visible
                // height, so content below the fold is included in the bitmap.
                Bitmap bitmap = BitmapUtils.captureView((ConstraintLayout) findView(R.id.cl_resume), (findView(R.id.cl_resume)).getWidth(), totalHeight.element);
                // Saving runs inside this task on a separate thread, so file writing does not
                // block the main thread.
                Function0<Unit> exportTask = new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        // exportType 1, set by the iv_export_pdf option, goes through
                        // saveAsPdf with a one-element array. 2, set by iv_export_image,
                        // goes through saveImage. Any other value saves nothing, but the toast
                        // and finish below still run.
                        if (exportType != 1) {
                            // exportType is read again here on the worker thread; the dialog
                            // listeners and init are the only places that set it before the save.
                            if (exportType == 2) {
                                BitmapUtils.saveImage(ResumePreviewActivity.this, bitmap);
                            }
                        } else {
                            BitmapUtils.saveAsPdf(CollectionsKt.arrayListOf(new Bitmap[]{bitmap}));
                        }
                        // Reset so a later onAdClosed call, for example after another ad closes,
                        // does not start a second export.
                        exportType = -1;
                        // Dialog, toast and finish all touch the UI, so they are sent back to the
                        // main thread.
                        runOnUiThread(new Runnable() {
                            public final void run() {
                                dismissPersistentDialog();
                                // Duration 0 is Toast.LENGTH_SHORT. The message shows on both save
                                // paths, because nothing above reports whether the save worked.
                                Toast makeText = Toast.makeText(ResumePreviewActivity.this, "保存成功~", 0);
                                makeText.show();
                                Intrinsics.checkExpressionValueIsNotNull(makeText, "Toast\n        .makeText(\u2026         show()\n        }");
                                // The screen closes after every export, whether it started from
                                // the dialog or from the intent.
                                finish();
                            }
                        });
                        return Unit.INSTANCE;
                    }
                };
                // Starts the task at once on a non-daemon thread with the default class loader,
                // name and priority.
                ThreadsKt.thread(true, false, null, null, -1, exportTask);
            }
        }, 500);
    }

    /**
     * 显示导出对话框
     */
    private void showExportDialog() {
        // The sheet and its listeners are built only once; later calls only show it again.
        if (this.exportDialog == null) {
            (this.exportDialog = new BottomSheetDialog(this.context)).setDismissWithAnimation(true);
            // Read back from the field so the listeners and the show logic below all act on the
            // same instance.
            Dialog dialog = this.exportDialog;
            if (dialog == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mExportDialog");
                throw null;
            }
            // The dialog layout must contain iv_cancel, iv_export_pdf and iv_export_image, since
            // each is cast to ImageView and given a listener.
            dialog.setContentView(R.layout.dialog_export_preview);
            ((ImageView) dialog.findViewById(R.id.iv_cancel)).setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    BottomSheetDialog bottomSheetDialog = exportDialog;
                    if (bottomSheetDialog == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mExportDialog");
                        throw null;
                    }
                    // Cancel closes the sheet and leaves exportType unchanged, so no export
                    // starts.
                    bottomSheetDialog.cancel();
                }
            });
            ((ImageView) dialog.findViewById(R.id.iv_export_pdf)).setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    BottomSheetDialog bottomSheetDialog = exportDialog;
                    if (bottomSheetDialog == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mExportDialog");
                        throw null;
                    }
                    bottomSheetDialog.cancel();
                    // exportType is set before the ad or the direct call, because onAdClosed reads
                    // it to decide whether to export.
                    exportType  = 1;
                    // With ads removed, the export goes straight to onAdClosed. Otherwise an
                    // interstitial is shown and the export continues when it is closed.
                    if (AdConfig.adsRemoved){
                        onAdClosed();
                    }else {
                        showInterstitialAd();
                    }
                }
            });
            ((ImageView) dialog.findViewById(R.id.iv_export_image)).setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    BottomSheetDialog bottomSheetDialog = exportDialog;
                    if (bottomSheetDialog == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mExportDialog");
                        throw null;
                    }
                    bottomSheetDialog.cancel();
                    // 2 makes the background task call saveImage instead of saveAsPdf.
                    exportType = 2;
                    // Same ad-or-direct branching as the PDF option, so both formats share one
                    // path into onAdClosed.
                    if (AdConfig.adsRemoved){
                        onAdClosed();
                    }else {
                        showInterstitialAd();
                    }
                }
            });
        }
        // The sheet is shown only when it is not already visible, so repeated taps on the export
        // button do not stack it.
        Dialog dialog2 = this.exportDialog;
        if (dialog2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mExportDialog");
            throw null;
        } else if (!dialog2.isShowing()) {
            Dialog dialog3 = this.exportDialog;
            if (dialog3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mExportDialog");
            }
            // Shows the reused sheet; its listeners were attached when it was first built.
            dialog3.show();
        }
    }

    /**
     * 填充模板0
     */
    private void fillTemplate0() {
        // Template 0 puts the first education into the header item when there is one, and
        // otherwise builds the header from info and intention only.
        if (this.educationModels.isEmpty()) {
            ResumePreviewAdapter adapter = this.adapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }
            InfoModel infoModel = this.infoModel;
            if (infoModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mInfoModel");
            }
            IntentionModel intentionModel = this.intentionModel;
            if (intentionModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mIntentionModel");
            }
            // Header with no education part, used when the resume has no education rows.
            adapter.addData(new ResumePreviewModel(infoModel, intentionModel, null, 0, 12, null));
        } else {
            ResumePreviewAdapter adapter2 = this.adapter;
            if (adapter2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }
            InfoModel infoModel2 = this.infoModel;
            if (infoModel2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mInfoModel");
            }
            IntentionModel intentionModel2 = this.intentionModel;
            if (intentionModel2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mIntentionModel");
            }
            // Only the first education, in orderPosition order, goes into the header; the full
            // list is repeated in the education section below.
            EducationModel educationModel = this.educationModels.get(0);
            Intrinsics.checkNotNullExpressionValue(educationModel, "mEducationModels[0]");
            adapter2.addData(new ResumePreviewModel(infoModel2, intentionModel2, educationModel, 0, 8, null));
        }
        ResumePreviewAdapter adapter3 = this.adapter;
        if (adapter3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
        // Each section is a title item followed by its entries; titles here carry text only.
        adapter3.addData(new ResumePreviewModel("教育背景", 0, 2, null));
        if (this.educationModels.isEmpty()) {
            ResumePreviewAdapter adapter4 = this.adapter;
            if (adapter4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }
            // A blank EducationModel keeps the section from showing a bare title, so an empty
            // resume still produces a row under each heading.
            EducationModel educationModel2 = new EducationModel();
            adapter4.addData(new ResumePreviewModel(educationModel2, 0, 2, null));
        } else {
            // One item per education row, in the order loadData read them.
            for (EducationModel educationModel3 : this.educationModels) {
                ResumePreviewAdapter adapter5 = this.adapter;
                if (adapter5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    throw null;
                }
                adapter5.addData(new ResumePreviewModel(educationModel3, 0, 2, null));
            }
        }
        ResumePreviewAdapter adapter6 = this.adapter;
        if (adapter6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
        // Experience uses the same title-then-entries layout, with a blank model when there are no
        // rows.
        adapter6.addData(new ResumePreviewModel("工作经历", 0, 2, null));
        if (this.experienceModels.isEmpty()) {
            ResumePreviewAdapter adapter7 = this.adapter;
            if (adapter7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }
            ExperienceModel experienceModel = new ExperienceModel();
            adapter7.addData(new ResumePreviewModel(experienceModel, 0, 2, null));
        } else {
            for (ExperienceModel experienceModel2 : this.experienceModels) {
                ResumePreviewAdapter adapter8 = this.adapter;
                if (adapter8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    throw null;
                }
                adapter8.addData(new ResumePreviewModel(experienceModel2, 0, 2, null));
            }
        }
        ResumePreviewAdapter adapter9 = this.adapter;
        if (adapter9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
        // Project section, filled the same way as education and experience.
        adapter9.addData(new ResumePreviewModel("项目经验", 0, 2, null));
        if (this.projectModels.isEmpty()) {
            ResumePreviewAdapter adapter10 = this.adapter;
            if (adapter10 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }
            ProjectModel projectModel = new ProjectModel();
            adapter10.addData(new ResumePreviewModel(projectModel, 0, 2, null));
        } else {
            for (ProjectModel projectModel2 : this.projectModels) {
                ResumePreviewAdapter adapter11 = this.adapter;
                if (adapter11 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    throw null;
                }
                adapter11.addData(new ResumePreviewModel(projectModel2, 0, 2, null));
            }
        }
        ResumePreviewAdapter adapter12 = this.adapter;
        if (adapter12 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
        // Skills, certificates, hobbies and evaluation are shown as single text items (type 1006)
        // rather than one row per entry.
        adapter12.addData(new ResumePreviewModel("专业技能", 0, 2, null));
        if (this.skillModels.isEmpty()) {
            ResumePreviewAdapter adapter13 = this.adapter;
            if (adapter13 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }
            // "无" stands in for an empty skill list, using the same text item type as filled
            // content.
            adapter13.addData(new ResumePreviewModel("无", 1006));
        } else {
            // Each skill adds "name：proficiency、", so the separator is always present and the
            // builder is never empty at this point.
            StringBuilder builder = new StringBuilder();
            for (SkillModel skillModel : this.skillModels) {
                builder.append(skillModel.getName());
                builder.append("：");
                builder.append(skillModel.getProficiency());
                builder.append("、");
            }
            ResumePreviewAdapter adapter14 = this.adapter;
            if (adapter14 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }
            // Drops only the final "、". For example, skills A/good and B/fair build
            // "A：good、B：fair、" and show as "A：good、B：fair".
            String substring = builder.substring(0, builder.length() - 1);
            Intrinsics.checkNotNullExpressionValue(substring, "content.substring(0, content.length - 1)");
            adapter14.addData(new ResumePreviewModel(substring, 1006));
        }
        ResumePreviewAdapter adapter15 = this.adapter;
        if (adapter15 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
        adapter15.addData(new ResumePreviewModel("证书奖状", 0, 2, null));
        // Certificates are joined by name only, with no proficiency part.
        if (this.certificateModels.isEmpty()) {
            ResumePreviewAdapter adapter16 = this.adapter;
            if (adapter16 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }
            adapter16.addData(new ResumePreviewModel("无", 1006));
        } else {
            StringBuilder builder2 = new StringBuilder();
            for (CertificateModel certificateModel : this.certificateModels) {
                builder2.append(certificateModel.getName());
                builder2.append("、");
            }
            ResumePreviewAdapter adapter17 = this.adapter;
            if (adapter17 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }
            // Removes the last separator, so certificates X and Y show as "X、Y".
            String substring2 = builder2.substring(0, builder2.length() - 1);
            Intrinsics.checkNotNullExpressionValue(substring2, "content.substring(0, content.length - 1)");
            adapter17.addData(new ResumePreviewModel(substring2, 1006));
        }
        ResumePreviewAdapter adapter18 = this.adapter;
        if (adapter18 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
        adapter18.addData(new ResumePreviewModel("兴趣爱好", 0, 2, null));
        // Hobbies follow the same join-and-trim pattern as certificates.
        if (this.hobbyModels.isEmpty()) {
            ResumePreviewAdapter adapter19 = this.adapter;
            if (adapter19 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }
            adapter19.addData(new ResumePreviewModel("无", 1006));
        } else {
            StringBuilder builder3 = new StringBuilder();
            for (HobbyModel hobbyModel : this.hobbyModels) {
                builder3.append(hobbyModel.getName());
                builder3.append("、");
            }
            ResumePreviewAdapter adapter20 = this.adapter;
            if (adapter20 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }
            // One hobby H builds "H、", which trims to "H".
            String substring3 = builder3.substring(0, builder3.length() - 1);
            Intrinsics.checkNotNullExpressionValue(substring3, "content.substring(0, content.length - 1)");
            adapter20.addData(new ResumePreviewModel(substring3, 1006));
        }
        ResumePreviewAdapter adapter21 = this.adapter;
        if (adapter21 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
        // Evaluation is the last section, so the early return below ends the method.
        adapter21.addData(new ResumePreviewModel("自我评价", 0, 2, null));
        EvaluateModel evaluateModel2 = this.evaluateModel;
        if (evaluateModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mEvaluateModel");
        }
        // An empty evaluation text counts as missing and is shown as "无"; the blank model from
        // loadData lands here.
        if (evaluateModel2.getContent().length() == 0) {
            ResumePreviewAdapter adapter22 = this.adapter;
            if (adapter22 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }
            adapter22.addData(new ResumePreviewModel("无", 1006));
            return;
        }
        ResumePreviewAdapter adapter23 = this.adapter;
        if (adapter23 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
        EvaluateModel evaluateModel3 = this.evaluateModel;
        if (evaluateModel3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mEvaluateModel");
        }
        String content = evaluateModel3.getContent();
        // The stored text is shown unchanged, with no trimming or joining.
        adapter23.addData(new ResumePreviewModel(content, 1006));
    }

    /**
     * 填充模板1
     */
    private void fillTemplate1() {
        // Template 1 has only education, experience and evaluation sections; projects, skills,
        // certificates and hobbies stored for the resume are not shown.
        ResumePreviewAdapter adapter = this.adapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
        InfoModel infoModel = this.infoModel;
        if (infoModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mInfoModel");
        }
        IntentionModel intentionModel = this.intentionModel;
        if (intentionModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mIntentionModel");
        }
        // Header of type 2001 with no education part.
        adapter.addData(new ResumePreviewModel(infoModel, intentionModel, null, 2001, 4, null));
        ResumePreviewAdapter adapter2 = this.adapter;
        if (adapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
        // Section titles here pair a Chinese heading with an English subtitle and an icon.
        adapter2.addData(new ResumePreviewModel("教育背景", "Educational background", R.mipmap.ic_template02_education, 0, 8, null));
        if (this.educationModels.isEmpty()) {
            ResumePreviewAdapter adapter3 = this.adapter;
            if (adapter3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }
            EducationModel educationModel = new EducationModel();
            // An empty education list still gives one blank row of type 2003 under the heading.
            adapter3.addData(new ResumePreviewModel(educationModel, 2003));
        } else {
            for (EducationModel educationModel2 : this.educationModels) {
                ResumePreviewAdapter adapter4 = this.adapter;
                if (adapter4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    throw null;
                }
                adapter4.addData(new ResumePreviewModel(educationModel2, 2003));
            }
        }
        ResumePreviewAdapter adapter5 = this.adapter;
        if (adapter5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
        adapter5.addData(new ResumePreviewModel("工作经历", "Work experience", R.mipmap.ic_template02_experience, 0, 8, null));
        if (this.experienceModels.isEmpty()) {
            ResumePreviewAdapter adapter6 = this.adapter;
            if (adapter6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }
            ExperienceModel experienceModel = new ExperienceModel();
            // Experience rows use type 2004, with one blank row when there are none.
            adapter6.addData(new ResumePreviewModel(experienceModel, 2004));
        } else {
            for (ExperienceModel experienceModel2 : this.experienceModels) {
                ResumePreviewAdapter adapter7 = this.adapter;
                if (adapter7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    throw null;
                }
                adapter7.addData(new ResumePreviewModel(experienceModel2, 2004));
            }
        }

        ResumePreviewAdapter adapter1 = this.adapter;
        if (adapter1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
        // adapter1 is reused for the remaining additions; it always holds this.adapter.
        adapter1.addData(new ResumePreviewModel("自我评价", "Self evaluation", R.mipmap.ic_template02_evaluate, 0, 8, null));
        EvaluateModel evaluateModel2 = this.evaluateModel;
        if (evaluateModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mEvaluateModel");
        }
        // An empty evaluation shows "无" as a type 2005 item and returns.
        if (evaluateModel2.getContent().length() == 0) {
            adapter1 = this.adapter;
            if (adapter1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }
            adapter1.addData(new ResumePreviewModel("无", 2005));
            return;
        }
        adapter1 = this.adapter;
        if (adapter1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
        EvaluateModel evaluateModel3 = this.evaluateModel;
        if (evaluateModel3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mEvaluateModel");
        }
        String content = evaluateModel3.getContent();
        // Non-empty evaluation text is added as one type 2005 item.
        adapter1.addData(new ResumePreviewModel(content, 2005));
    }

    /**
     * 填充模板2
     */
    private void fillTemplate2() {
        // Template 2 shows education, experience, project, certificate and evaluation sections,
        // each titled with one combined Chinese/English string of type 3002.
        ResumePreviewAdapter adapter = this.adapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
        InfoModel infoModel = this.infoModel;
        if (infoModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mInfoModel");
        }
        IntentionModel intentionModel = this.intentionModel;
        if (intentionModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mIntentionModel");
        }
        // Header of type 3001 built from info and intention only.
        adapter.addData(new ResumePreviewModel(infoModel, intentionModel, null, 3001, 4, null));
        ResumePreviewAdapter adapter2 = this.adapter;
        if (adapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
        adapter2.addData(new ResumePreviewModel("教育背景/Education", 3002));
        if (this.educationModels.isEmpty()) {
            ResumePreviewAdapter adapter3 = this.adapter;
            if (adapter3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }
            EducationModel educationModel = new EducationModel();
            // A blank education row of type 3003 keeps the section from showing a bare title.
            adapter3.addData(new ResumePreviewModel(educationModel, 3003));
        } else {
            for (EducationModel educationModel2 : this.educationModels) {
                ResumePreviewAdapter adapter4 = this.adapter;
                if (adapter4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    throw null;
                }
                adapter4.addData(new ResumePreviewModel(educationModel2, 3003));
            }
        }
        ResumePreviewAdapter adapter5 = this.adapter;
        if (adapter5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
        adapter5.addData(new ResumePreviewModel("工作经历/Experience", 3002));
        if (this.experienceModels.isEmpty()) {
            ResumePreviewAdapter adapter6 = this.adapter;
            if (adapter6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }
            ExperienceModel experienceModel = new ExperienceModel();
            // Experience rows use type 3004; template 9 uses the same types for its entries.
            adapter6.addData(new ResumePreviewModel(experienceModel, 3004));
        } else {
            for (ExperienceModel experienceModel2 : this.experienceModels) {
                ResumePreviewAdapter adapter7 = this.adapter;
                if (adapter7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    throw null;
                }
                adapter7.addData(new ResumePreviewModel(experienceModel2, 3004));
            }
        }
        ResumePreviewAdapter adapter8 = this.adapter;
        if (adapter8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
        adapter8.addData(new ResumePreviewModel("项目经验/Project", 3002));
        if (this.projectModels.isEmpty()) {
            ResumePreviewAdapter adapter9 = this.adapter;
            if (adapter9 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }
            ProjectModel projectModel = new ProjectModel();
            // Project rows use type 3005, with one blank row when there are none.
            adapter9.addData(new ResumePreviewModel(projectModel, 3005));
        } else {
            for (ProjectModel projectModel2 : this.projectModels) {
                ResumePreviewAdapter adapter10 = this.adapter;
                if (adapter10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    throw null;
                }
                adapter10.addData(new ResumePreviewModel(projectModel2, 3005));
            }
        }
        ResumePreviewAdapter adapter11 = this.adapter;
        if (adapter11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
        adapter11.addData(new ResumePreviewModel("荣誉证书/Ability", 3002));
        // Only certificates fill this section; skills and hobbies stored for the resume are not
        // shown by this template.
        if (this.certificateModels.isEmpty()) {
            ResumePreviewAdapter adapter12 = this.adapter;
            if (adapter12 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }
            adapter12.addData(new ResumePreviewModel("无", 3006));
        } else {
            StringBuilder builder = new StringBuilder();
            for (CertificateModel certificateModel : this.certificateModels) {
                builder.append(certificateModel.getName());
                builder.append("、");
            }
            ResumePreviewAdapter adapter13 = this.adapter;
            if (adapter13 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }
            // Trims the final "、", so certificates X and Y show as "X、Y".
            String substring = builder.substring(0, builder.length() - 1);
            Intrinsics.checkNotNullExpressionValue(substring, "content.substring(0, content.length - 1)");
            adapter13.addData(new ResumePreviewModel(substring, 3006));
        }
        ResumePreviewAdapter adapter14 = this.adapter;
        if (adapter14 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
        adapter14.addData(new ResumePreviewModel("自我评价/Evaluation", 3002));
        EvaluateModel evaluateModel2 = this.evaluateModel;
        if (evaluateModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mEvaluateModel");
        }
        // The check is inverted here: non-empty text is added and the method returns, otherwise
        // "无" is added below.
        if (!(evaluateModel2.getContent().length() == 0)) {
            ResumePreviewAdapter adapter15 = this.adapter;
            if (adapter15 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }
            EvaluateModel evaluateModel3 = this.evaluateModel;
            if (evaluateModel3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mEvaluateModel");
            }
            String content = evaluateModel3.getContent();
            adapter15.addData(new ResumePreviewModel(content, 3006));
            return;
        }
        ResumePreviewAdapter adapter16 = this.adapter;
        if (adapter16 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
        // Reached only when the evaluation text is empty.
        adapter16.addData(new ResumePreviewModel("无", 3006));
    }

    /**
     * 填充模板3
     */
    private void fillTemplate3() {
        ((ConstraintLayout)findView(R.id.cl_resume)).setBackgroundResource(R.mipmap.ic_template04_bg);
        // cl_resume already has the template's background image set above, and since
        // exportLongImage captures cl_resume, that background is part of the saved image. The
        // sections match template 2, using type numbers in the 4000s.
        ResumePreviewAdapter adapter = this.adapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
        InfoModel infoModel = this.infoModel;
        if (infoModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mInfoModel");
        }
        IntentionModel intentionModel = this.intentionModel;
        if (intentionModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mIntentionModel");
        }
        // Header of type 4001 with no education part.
        adapter.addData(new ResumePreviewModel(infoModel, intentionModel, null, 4001, 4, null));
        ResumePreviewAdapter adapter2 = this.adapter;
        if (adapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
        adapter2.addData(new ResumePreviewModel("教育背景", 4002));
        if (this.educationModels.isEmpty()) {
            ResumePreviewAdapter adapter3 = this.adapter;
            if (adapter3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }
            EducationModel educationModel = new EducationModel();
            // One blank row of type 4003 when there is no education.
            adapter3.addData(new ResumePreviewModel(educationModel, 4003));
        } else {
            for (EducationModel educationModel2 : this.educationModels) {
                ResumePreviewAdapter adapter4 = this.adapter;
                if (adapter4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    throw null;
                }
                adapter4.addData(new ResumePreviewModel(educationModel2, 4003));
            }
        }
        ResumePreviewAdapter adapter5 = this.adapter;
        if (adapter5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
        adapter5.addData(new ResumePreviewModel("工作经历", 4002));
        if (this.experienceModels.isEmpty()) {
            ResumePreviewAdapter adapter6 = this.adapter;
            if (adapter6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }
            ExperienceModel experienceModel = new ExperienceModel();
            // Experience rows use type 4004.
            adapter6.addData(new ResumePreviewModel(experienceModel, 4004));
        } else {
            for (ExperienceModel experienceModel2 : this.experienceModels) {
                ResumePreviewAdapter adapter7 = this.adapter;
                if (adapter7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    throw null;
                }
                adapter7.addData(new ResumePreviewModel(experienceModel2, 4004));
            }
        }
        ResumePreviewAdapter adapter8 = this.adapter;
        if (adapter8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
        adapter8.addData(new ResumePreviewModel("项目经验", 4002));
        if (this.projectModels.isEmpty()) {
            ResumePreviewAdapter adapter9 = this.adapter;
            if (adapter9 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }
            ProjectModel projectModel = new ProjectModel();
            // Project rows use type 4005.
            adapter9.addData(new ResumePreviewModel(projectModel, 4005));
        } else {
            for (ProjectModel projectModel2 : this.projectModels) {
                ResumePreviewAdapter adapter10 = this.adapter;
                if (adapter10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    throw null;
                }
                adapter10.addData(new ResumePreviewModel(projectModel2, 4005));
            }
        }
        ResumePreviewAdapter adapter11 = this.adapter;
        if (adapter11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
        adapter11.addData(new ResumePreviewModel("荣誉证书", 4002));
        // Certificates joined by name, or "无", as one type 4006 text item.
        if (this.certificateModels.isEmpty()) {
            ResumePreviewAdapter adapter12 = this.adapter;
            if (adapter12 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }
            adapter12.addData(new ResumePreviewModel("无", 4006));
        } else {
            StringBuilder builder = new StringBuilder();
            for (CertificateModel certificateModel : this.certificateModels) {
                builder.append(certificateModel.getName());
                builder.append("、");
            }
            ResumePreviewAdapter adapter13 = this.adapter;
            if (adapter13 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }
            String substring = builder.substring(0, builder.length() - 1);
            Intrinsics.checkNotNullExpressionValue(substring, "content.substring(0, content.length - 1)");
            // For example, a single certificate X builds "X、" and shows "X".
            adapter13.addData(new ResumePreviewModel(substring, 4006));
        }
        ResumePreviewAdapter adapter14 = this.adapter;
        if (adapter14 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
        adapter14.addData(new ResumePreviewModel("自我评价", 4002));
        EvaluateModel evaluateModel2 = this.evaluateModel;
        if (evaluateModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mEvaluateModel");
        }
        // Non-empty evaluation text is added as type 4006 and ends the method.
        if (!(evaluateModel2.getContent().length() == 0)) {
            ResumePreviewAdapter adapter15 = this.adapter;
            if (adapter15 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }
            EvaluateModel evaluateModel3 = this.evaluateModel;
            if (evaluateModel3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mEvaluateModel");
            }
            String content = evaluateModel3.getContent();
            adapter15.addData(new ResumePreviewModel(content, 4006));
            return;
        }
        ResumePreviewAdapter adapter16 = this.adapter;
        if (adapter16 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
        // Empty evaluation shows "无" with the same type as the filled text.
        adapter16.addData(new ResumePreviewModel("无", 4006));
    }

    /**
     * 填充模板4
     */
    private void fillTemplate4() {
        // Template 4 orders its sections as evaluation, experience and then education, and has no
        // project, skill, certificate or hobby section.
        ResumePreviewAdapter adapter = this.adapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
        InfoModel infoModel = this.infoModel;
        if (infoModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mInfoModel");
        }
        IntentionModel intentionModel = this.intentionModel;
        if (intentionModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mIntentionModel");
        }
        // Header of type 5001 built from info and intention.
        adapter.addData(new ResumePreviewModel(infoModel, intentionModel, null, 5001, 4, null));
        ResumePreviewAdapter adapter2 = this.adapter;
        if (adapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
        // Titles take spaced characters, an English subtitle, an icon and type 5002.
        adapter2.addData(new ResumePreviewModel("自 我 评 价", "Self evaluation", R.mipmap.ic_template05_evaluate, 5002));
        EvaluateModel evaluateModel2 = this.evaluateModel;
        if (evaluateModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mEvaluateModel");
        }
        // Evaluation comes first here, and an empty text shows "无" as a type 5006 item.
        if (evaluateModel2.getContent().length() == 0) {
            ResumePreviewAdapter adapter3 = this.adapter;
            if (adapter3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }
            adapter3.addData(new ResumePreviewModel("无", 5006));
        } else {
            ResumePreviewAdapter adapter4 = this.adapter;
            if (adapter4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }
            EvaluateModel evaluateModel3 = this.evaluateModel;
            if (evaluateModel3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mEvaluateModel");
            }
            String content = evaluateModel3.getContent();
            adapter4.addData(new ResumePreviewModel(content, 5006));
        }
        ResumePreviewAdapter adapter5 = this.adapter;
        if (adapter5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
        // Experience section follows the evaluation.
        adapter5.addData(new ResumePreviewModel("工 作 经 历", "Work experience", R.mipmap.ic_template05_experience, 5002));
        if (this.experienceModels.isEmpty()) {
            ResumePreviewAdapter adapter6 = this.adapter;
            if (adapter6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }
            ExperienceModel experienceModel = new ExperienceModel();
            // Experience rows use type 5005, with one blank row when there are none.
            adapter6.addData(new ResumePreviewModel(experienceModel, 5005));
        } else {
            for (ExperienceModel experienceModel2 : this.experienceModels) {
                ResumePreviewAdapter adapter7 = this.adapter;
                if (adapter7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    throw null;
                }
                adapter7.addData(new ResumePreviewModel(experienceModel2, 5005));
            }
        }
        ResumePreviewAdapter adapter8 = this.adapter;
        if (adapter8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
        // Education is the last section in this template.
        adapter8.addData(new ResumePreviewModel("教 育 背 景", "Educational background", R.mipmap.ic_template05_education, 5002));
        // i tracks the position inside the loop so the last education can be recognised.
        int i = 0;
        if (this.educationModels.isEmpty()) {
            ResumePreviewAdapter adapter9 = this.adapter;
            if (adapter9 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }
            EducationModel educationModel = new EducationModel();
            adapter9.addData(new ResumePreviewModel(educationModel, 5003));
            // With no education rows, one blank row of type 5003 is added and the loop below is
            // skipped.
            return;
        }
        // 最后一条教育经历使用单独的条目类型
        for (EducationModel educationModel2 : this.educationModels) {
            // For example, three educations get 5003, 5003, 5004, while a single education gets
            // 5004 alone.
            if (i == this.educationModels.size() - 1) {
                ResumePreviewAdapter adapter10 = this.adapter;
                if (adapter10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    throw null;
                }
                adapter10.addData(new ResumePreviewModel(educationModel2, 5004));
            } else {
                ResumePreviewAdapter adapter11 = this.adapter;
                if (adapter11 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    throw null;
                }
                adapter11.addData(new ResumePreviewModel(educationModel2, 5003));
            }
            // Advanced after each row so the next comparison with size() - 1 lines up with the
            // loop position.
            i = i + 1;
        }
    }

    /**
     * 填充模板5
     */
    private void fillTemplate5() {
        ((ConstraintLayout)findView(R.id.cl_resume)).setBackgroundResource(R.mipmap.ic_template06_bg);
        // cl_resume has the template 5 background set above, so it appears in the captured export.
        // Sections are education, experience, skills and evaluation, each titled with a bilingual
        // heading and an icon.
        ResumePreviewAdapter adapter = this.adapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
        InfoModel infoModel = this.infoModel;
        if (infoModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mInfoModel");
        }
        IntentionModel intentionModel = this.intentionModel;
        if (intentionModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mIntentionModel");
        }
        // Header of type 6001 with no education part.
        adapter.addData(new ResumePreviewModel(infoModel, intentionModel, null, 6001, 4, null));
        ResumePreviewAdapter adapter2 = this.adapter;
        if (adapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
        // These titles are built through the text-and-icon constructor, with 0, 4 and null as the
        // remaining arguments.
        adapter2.addData(new ResumePreviewModel("教育背景 / Education", R.mipmap.ic_template06_education, 0, 4, null));
        if (this.educationModels.isEmpty()) {
            ResumePreviewAdapter adapter3 = this.adapter;
            if (adapter3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }
            EducationModel educationModel = new EducationModel();
            // Blank education row of type 6003 when there is none.
            adapter3.addData(new ResumePreviewModel(educationModel, 6003));
        } else {
            for (EducationModel educationModel2 : this.educationModels) {
                ResumePreviewAdapter adapter4 = this.adapter;
                if (adapter4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    throw null;
                }
                adapter4.addData(new ResumePreviewModel(educationModel2, 6003));
            }
        }
        ResumePreviewAdapter adapter5 = this.adapter;
        if (adapter5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
        adapter5.addData(new ResumePreviewModel("工作经历 / Experience", R.mipmap.ic_template06_experience, 0, 4, null));
        if (this.experienceModels.isEmpty()) {
            ResumePreviewAdapter adapter6 = this.adapter;
            if (adapter6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }
            ExperienceModel experienceModel = new ExperienceModel();
            // Experience rows use type 6004.
            adapter6.addData(new ResumePreviewModel(experienceModel, 6004));
        } else {
            for (ExperienceModel experienceModel2 : this.experienceModels) {
                ResumePreviewAdapter adapter7 = this.adapter;
                if (adapter7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    throw null;
                }
                adapter7.addData(new ResumePreviewModel(experienceModel2, 6004));
            }
        }
        ResumePreviewAdapter adapter8 = this.adapter;
        if (adapter8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
        adapter8.addData(new ResumePreviewModel("职业技能 / Skill", R.mipmap.ic_template06_skill, 0, 4, null));
        // An empty skill list shows "无" as a type 6005 text item.
        if (this.skillModels.isEmpty()) {
            ResumePreviewAdapter adapter9 = this.adapter;
            if (adapter9 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }
            adapter9.addData(new ResumePreviewModel("无", 6005));
        } else {
            StringBuilder builder = new StringBuilder();
            for (SkillModel skillModel : this.skillModels) {
                builder.append("●　");
                builder.append(skillModel.getName());
                builder.append("：");
                builder.append(skillModel.getProficiency());
                builder.append("\n");
            }
            ResumePreviewAdapter adapter10 = this.adapter;
            if (adapter10 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }
            String substring = builder.substring(0, builder.length() - 1);
            Intrinsics.checkNotNullExpressionValue(substring, "content.substring(0, content.length - 1)");
            adapter10.addData(new ResumePreviewModel(substring, 6005));
        }
        ResumePreviewAdapter adapter11 = this.adapter;
        if (adapter11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
        adapter11.addData(new ResumePreviewModel("自我介绍 / Evaluation", R.mipmap.ic_template06_evaluate, 0, 4, null));
        EvaluateModel evaluateModel2 = this.evaluateModel;
        if (evaluateModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mEvaluateModel");
        }
        // Evaluation uses the same text type 6005 as skills, for both "无" and real content.
        if (evaluateModel2.getContent().length() == 0) {
            ResumePreviewAdapter adapter12 = this.adapter;
            if (adapter12 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }
            adapter12.addData(new ResumePreviewModel("无", 6005));
            return;
        }
        ResumePreviewAdapter adapter13 = this.adapter;
        if (adapter13 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
        EvaluateModel evaluateModel3 = this.evaluateModel;
        if (evaluateModel3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mEvaluateModel");
        }
        String content = evaluateModel3.getContent();
        // Last item in template 5.
        adapter13.addData(new ResumePreviewModel(content, 6005));
    }

    /**
     * 填充模板6
     */
    private void fillTemplate6() {
        // Template 6 puts the education rows straight after the header with no education title. It
        // then shows experience, project, skill and evaluation sections.
        ResumePreviewAdapter adapter = this.adapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
        InfoModel infoModel = this.infoModel;
        if (infoModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mInfoModel");
        }
        IntentionModel intentionModel = this.intentionModel;
        if (intentionModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mIntentionModel");
        }
        // Header of type 7001 with no education part.
        adapter.addData(new ResumePreviewModel(infoModel, intentionModel, null, 7001, 4, null));
        // Education rows of type 7003 follow the header directly, with one blank row when there
        // are none.
        if (this.educationModels.isEmpty()) {
            ResumePreviewAdapter adapter2 = this.adapter;
            if (adapter2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }
            EducationModel educationModel = new EducationModel();
            adapter2.addData(new ResumePreviewModel(educationModel, 7003));
        } else {
            for (EducationModel educationModel2 : this.educationModels) {
                ResumePreviewAdapter adapter3 = this.adapter;
                if (adapter3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    throw null;
                }
                adapter3.addData(new ResumePreviewModel(educationModel2, 7003));
            }
        }
        ResumePreviewAdapter adapter4 = this.adapter;
        if (adapter4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
        // Sections from here on have a bilingual title of type 7002.
        adapter4.addData(new ResumePreviewModel("工作经历/Experience", 7002));
        if (this.experienceModels.isEmpty()) {
            ResumePreviewAdapter adapter5 = this.adapter;
            if (adapter5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }
            ExperienceModel experienceModel = new ExperienceModel();
            // Experience rows use type 7004.
            adapter5.addData(new ResumePreviewModel(experienceModel, 7004));
        } else {
            for (ExperienceModel experienceModel2 : this.experienceModels) {
                ResumePreviewAdapter adapter6 = this.adapter;
                if (adapter6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    throw null;
                }
                adapter6.addData(new ResumePreviewModel(experienceModel2, 7004));
            }
        }
        ResumePreviewAdapter adapter7 = this.adapter;
        if (adapter7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
        adapter7.addData(new ResumePreviewModel("项目经验/Project", 7002));
        if (this.projectModels.isEmpty()) {
            ResumePreviewAdapter adapter8 = this.adapter;
            if (adapter8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }
            ProjectModel projectModel = new ProjectModel();
            // Project rows use type 7005.
            adapter8.addData(new ResumePreviewModel(projectModel, 7005));
        } else {
            for (ProjectModel projectModel2 : this.projectModels) {
                ResumePreviewAdapter adapter9 = this.adapter;
                if (adapter9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    throw null;
                }
                adapter9.addData(new ResumePreviewModel(projectModel2, 7005));
            }
        }
        ResumePreviewAdapter adapter10 = this.adapter;
        if (adapter10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
        adapter10.addData(new ResumePreviewModel("职业技能/Ability", 7002));
        if (this.skillModels.isEmpty()) {
            ResumePreviewAdapter adapter11 = this.adapter;
            if (adapter11 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }
            // An empty skill list shows "无" as type 7006.
            adapter11.addData(new ResumePreviewModel("无", 7006));
        } else {
            StringBuilder builder = new StringBuilder();
            for (SkillModel skillModel : this.skillModels) {
                builder.append("●　");
                builder.append(skillModel.getName());
                builder.append("：");
                builder.append(skillModel.getProficiency());
                builder.append("\n");
            }
            ResumePreviewAdapter adapter12 = this.adapter;
            if (adapter12 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }
            String substring = builder.substring(0, builder.length() - 1);
            Intrinsics.checkNotNullExpressionValue(substring, "content.substring(0, content.length - 1)");
            adapter12.addData(new ResumePreviewModel(substring, 7006));
        }
        ResumePreviewAdapter adapter13 = this.adapter;
        if (adapter13 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
        adapter13.addData(new ResumePreviewModel("自我介绍/Evaluation", 7002));
        EvaluateModel evaluateModel2 = this.evaluateModel;
        if (evaluateModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mEvaluateModel");
        }
        if (evaluateModel2.getContent().length() == 0) {
            ResumePreviewAdapter adapter14 = this.adapter;
            if (adapter14 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }
            // Evaluation uses type 7007, separate from the skill text type 7006.
            adapter14.addData(new ResumePreviewModel("无", 7007));
            return;
        }
        ResumePreviewAdapter adapter15 = this.adapter;
        if (adapter15 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
        EvaluateModel evaluateModel3 = this.evaluateModel;
        if (evaluateModel3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mEvaluateModel");
        }
        String content = evaluateModel3.getContent();
        // Non-empty evaluation text added as type 7007; this is the last item.
        adapter15.addData(new ResumePreviewModel(content, 7007));
    }

    /**
     * 填充模板7
     */
    private void fillTemplate7() {
        ((ConstraintLayout)findView(R.id.cl_resume)).setBackgroundColor(Color.parseColor("#FFFFFD"));
        // cl_resume gets a solid background colour set above rather than an image. The header
        // includes the first education, or a blank one when there is none.
        ResumePreviewAdapter adapter = this.adapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
        InfoModel infoModel = this.infoModel;
        if (infoModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mInfoModel");
        }
        IntentionModel intentionModel = this.intentionModel;
        if (intentionModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mIntentionModel");
        }
        EducationModel educationModel;
        // A blank EducationModel stands in when there are no rows, so the type 8001 header always
        // has an education part.
        if (this.educationModels.isEmpty()) {
            educationModel = new EducationModel();
        } else {
            // The first education in orderPosition order appears in the header and again in the
            // section below.
            educationModel = this.educationModels.get(0);
            Intrinsics.checkNotNullExpressionValue(educationModel, "mEducationModels[0]");
        }
        adapter.addData(new ResumePreviewModel(infoModel, intentionModel, educationModel, 8001));
        ResumePreviewAdapter adapter2 = this.adapter;
        if (adapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
        // Titles carry text and an icon and use type 8002.
        adapter2.addData(new ResumePreviewModel("教育背景", R.mipmap.ic_template08_education, 8002));
        if (this.educationModels.isEmpty()) {
            ResumePreviewAdapter adapter3 = this.adapter;
            if (adapter3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }
            EducationModel educationModel2 = new EducationModel();
            // Entries use types 1003, 1004 and 1005, and the text items use 1006, the same type
            // template 0 uses for its text rows.
            adapter3.addData(new ResumePreviewModel(educationModel2, 1003));
        } else {
            for (EducationModel educationModel3 : this.educationModels) {
                ResumePreviewAdapter adapter4 = this.adapter;
                if (adapter4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    throw null;
                }
                adapter4.addData(new ResumePreviewModel(educationModel3, 1003));
            }
        }
        ResumePreviewAdapter adapter5 = this.adapter;
        if (adapter5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
        adapter5.addData(new ResumePreviewModel("工作经历", R.mipmap.ic_template08_experience, 8002));
        if (this.experienceModels.isEmpty()) {
            ResumePreviewAdapter adapter6 = this.adapter;
            if (adapter6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }
            ExperienceModel experienceModel = new ExperienceModel();
            // Experience rows use type 1004, with one blank row when there are none.
            adapter6.addData(new ResumePreviewModel(experienceModel, 1004));
        } else {
            for (ExperienceModel experienceModel2 : this.experienceModels) {
                ResumePreviewAdapter adapter7 = this.adapter;
                if (adapter7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    throw null;
                }
                adapter7.addData(new ResumePreviewModel(experienceModel2, 1004));
            }
        }
        ResumePreviewAdapter adapter8 = this.adapter;
        if (adapter8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
        adapter8.addData(new ResumePreviewModel("项目经验", R.mipmap.ic_template08_project, 8002));
        if (this.projectModels.isEmpty()) {
            ResumePreviewAdapter adapter9 = this.adapter;
            if (adapter9 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }
            ProjectModel projectModel = new ProjectModel();
            // Project rows use type 1005.
            adapter9.addData(new ResumePreviewModel(projectModel, 1005));
        } else {
            for (ProjectModel projectModel2 : this.projectModels) {
                ResumePreviewAdapter adapter10 = this.adapter;
                if (adapter10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    throw null;
                }
                adapter10.addData(new ResumePreviewModel(projectModel2, 1005));
            }
        }
        ResumePreviewAdapter adapter11 = this.adapter;
        if (adapter11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
        adapter11.addData(new ResumePreviewModel("荣誉证书", R.mipmap.ic_template08_certificate, 8002));
        // The rows under this title are built from skillModels, joined as "name：proficiency、", or
        // "无" when there are no skills.
        if (this.skillModels.isEmpty()) {
            ResumePreviewAdapter adapter12 = this.adapter;
            if (adapter12 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }
            adapter12.addData(new ResumePreviewModel("无", 1006));
        } else {
            StringBuilder builder = new StringBuilder();
            for (SkillModel skillModel : this.skillModels) {
                builder.append(skillModel.getName());
                builder.append("：");
                builder.append(skillModel.getProficiency());
                builder.append("、");
            }
            ResumePreviewAdapter adapter13 = this.adapter;
            if (adapter13 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }
            // Trims the final "、", so skills A/good and B/fair show as "A：good、B：fair".
            String substring = builder.substring(0, builder.length() - 1);
            Intrinsics.checkNotNullExpressionValue(substring, "content.substring(0, content.length - 1)");
            adapter13.addData(new ResumePreviewModel(substring, 1006));
        }
        ResumePreviewAdapter adapter14 = this.adapter;
        if (adapter14 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
        adapter14.addData(new ResumePreviewModel("自我评价", R.mipmap.ic_template08_evaluate, 8002));
        EvaluateModel evaluateModel2 = this.evaluateModel;
        if (evaluateModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mEvaluateModel");
        }
        // Evaluation uses type 8003, for both "无" and real text.
        if (evaluateModel2.getContent().length() == 0) {
            ResumePreviewAdapter adapter15 = this.adapter;
            if (adapter15 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }
            adapter15.addData(new ResumePreviewModel("无", 8003));
            return;
        }
        ResumePreviewAdapter adapter16 = this.adapter;
        if (adapter16 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
        EvaluateModel evaluateModel3 = this.evaluateModel;
        if (evaluateModel3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mEvaluateModel");
        }
        String content = evaluateModel3.getContent();
        // Last item in template 7.
        adapter16.addData(new ResumePreviewModel(content, 8003));
    }

    /**
     * 填充模板8
     */
    private void fillTemplate8() {
        ((ConstraintLayout)findView(R.id.cl_resume)).setBackgroundResource(R.mipmap.ic_template09_bg);
        // cl_resume has the template 8 background image set above. Like template 7, the header
        // includes the first education or a blank one, and certificates and skills share one
        // section.
        ResumePreviewAdapter adapter = this.adapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
        InfoModel infoModel = this.infoModel;
        if (infoModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mInfoModel");
        }
        IntentionModel intentionModel = this.intentionModel;
        if (intentionModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mIntentionModel");
        }
        EducationModel educationModel2;
        // Blank education when there are none, so the type 9001 header always receives an
        // education part.
        if (this.educationModels.isEmpty()) {
            educationModel2 = new EducationModel();
        } else {
            educationModel2 = this.educationModels.get(0);
            Intrinsics.checkNotNullExpressionValue(educationModel2, "mEducationModels[0]");
        }
        // Header of type 9001 built from info, intention and the chosen education.
        adapter.addData(new ResumePreviewModel(infoModel, intentionModel, educationModel2, 9001));
        ResumePreviewAdapter adapter2 = this.adapter;
        if (adapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
        adapter2.addData(new ResumePreviewModel("教育背景", R.mipmap.ic_template09_education, 9002));
        if (this.educationModels.isEmpty()) {
            ResumePreviewAdapter adapter3 = this.adapter;
            if (adapter3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }
            EducationModel educationModel3 = new EducationModel();
            // One blank row of type 9003 when there is no education.
            adapter3.addData(new ResumePreviewModel(educationModel3, 9003));
        } else {
            for (EducationModel educationModel4 : this.educationModels) {
                ResumePreviewAdapter adapter4 = this.adapter;
                if (adapter4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    throw null;
                }
                adapter4.addData(new ResumePreviewModel(educationModel4, 9003));
            }
        }
        ResumePreviewAdapter adapter5 = this.adapter;
        if (adapter5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
        adapter5.addData(new ResumePreviewModel("工作经历", R.mipmap.ic_template09_experience, 9002));
        if (this.experienceModels.isEmpty()) {
            ResumePreviewAdapter adapter6 = this.adapter;
            if (adapter6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }
            ExperienceModel experienceModel = new ExperienceModel();
            // Experience rows use type 9004.
            adapter6.addData(new ResumePreviewModel(experienceModel, 9004));
        } else {
            for (ExperienceModel experienceModel2 : this.experienceModels) {
                ResumePreviewAdapter adapter7 = this.adapter;
                if (adapter7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    throw null;
                }
                adapter7.addData(new ResumePreviewModel(experienceModel2, 9004));
            }
        }
        ResumePreviewAdapter adapter8 = this.adapter;
        if (adapter8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
        adapter8.addData(new ResumePreviewModel("证书技能", R.mipmap.ic_template09_certificate, 9002));
        // "无" appears only when certificates and skills are both empty; if either has rows, the
        // combined text is built.
        if (this.certificateModels.isEmpty() && this.skillModels.isEmpty()) {
            ResumePreviewAdapter adapter9 = this.adapter;
            if (adapter9 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }
            adapter9.addData(new ResumePreviewModel("无", 9005));
        } else {
            // Certificates come first as "name、", then skills as "name：proficiency、". For example,
            // certificate X and skill Y/good build "X、Y：good、", trimmed to "X、Y：good".
            StringBuilder builder = new StringBuilder();
            for (CertificateModel certificateModel : this.certificateModels) {
                builder.append(certificateModel.getName());
                builder.append("、");
            }
            for (SkillModel skillModel2 : this.skillModels) {
                builder.append(skillModel2.getName());
                builder.append("：");
                builder.append(skillModel2.getProficiency());
                builder.append("、");
            }
            ResumePreviewAdapter adapter10 = this.adapter;
            if (adapter10 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }
            // At least one separator was appended on this path, so trimming one character never
            // runs on an empty builder.
            String substring = builder.substring(0, builder.length() - 1);
            Intrinsics.checkNotNullExpressionValue(substring, "content.substring(0, content.length - 1)");
            adapter10.addData(new ResumePreviewModel(substring, 9005));
        }
        ResumePreviewAdapter adapter11 = this.adapter;
        if (adapter11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
        adapter11.addData(new ResumePreviewModel("自我评价", R.mipmap.ic_template09_evaluate, 9002));
        EvaluateModel evaluateModel2 = this.evaluateModel;
        if (evaluateModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mEvaluateModel");
        }
        if (evaluateModel2.getContent().length() == 0) {
            ResumePreviewAdapter adapter12 = this.adapter;
            if (adapter12 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }
            // Evaluation shares text type 9005 with the combined certificate and skill section.
            adapter12.addData(new ResumePreviewModel("无", 9005));
            return;
        }
        ResumePreviewAdapter adapter13 = this.adapter;
        if (adapter13 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
        EvaluateModel evaluateModel3 = this.evaluateModel;
        if (evaluateModel3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mEvaluateModel");
        }
        String content = evaluateModel3.getContent();
        // Non-empty evaluation text is the last item in template 8.
        adapter13.addData(new ResumePreviewModel(content, 9005));
    }

    /**
     * 填充模板9
     */
    private void fillTemplate9() {
        // Template 9 uses its own header and title types, 1101 and 1102 with icons, but reuses
        // template 2's entry types 3003, 3004 and 3006. Its sections are education, experience,
        // certificates and evaluation.
        ResumePreviewAdapter adapter = this.adapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
        InfoModel infoModel = this.infoModel;
        if (infoModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mInfoModel");
        }
        IntentionModel intentionModel = this.intentionModel;
        if (intentionModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mIntentionModel");
        }
        // Header of type 1101 with no education part.
        adapter.addData(new ResumePreviewModel(infoModel, intentionModel, null, 1101, 4, null));
        ResumePreviewAdapter adapter2 = this.adapter;
        if (adapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
        // Titles pair a bilingual heading with an icon under type 1102.
        adapter2.addData(new ResumePreviewModel("教育背景/Education", R.mipmap.ic_template10_education, 1102));
        if (this.educationModels.isEmpty()) {
            ResumePreviewAdapter adapter3 = this.adapter;
            if (adapter3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }
            EducationModel educationModel = new EducationModel();
            // Blank education row of type 3003 when there are none, the same type template 2 uses.
            adapter3.addData(new ResumePreviewModel(educationModel, 3003));
        } else {
            for (EducationModel educationModel2 : this.educationModels) {
                ResumePreviewAdapter adapter4 = this.adapter;
                if (adapter4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    throw null;
                }
                adapter4.addData(new ResumePreviewModel(educationModel2, 3003));
            }
        }
        ResumePreviewAdapter adapter5 = this.adapter;
        if (adapter5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
        adapter5.addData(new ResumePreviewModel("工作经历/Experience", R.mipmap.ic_template10_experience, 1102));
        if (this.experienceModels.isEmpty()) {
            ResumePreviewAdapter adapter6 = this.adapter;
            if (adapter6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }
            ExperienceModel experienceModel = new ExperienceModel();
            // Experience rows use type 3004, again shared with template 2.
            adapter6.addData(new ResumePreviewModel(experienceModel, 3004));
        } else {
            for (ExperienceModel experienceModel2 : this.experienceModels) {
                ResumePreviewAdapter adapter7 = this.adapter;
                if (adapter7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    throw null;
                }
                adapter7.addData(new ResumePreviewModel(experienceModel2, 3004));
            }
        }
        ResumePreviewAdapter adapter8 = this.adapter;
        if (adapter8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
        adapter8.addData(new ResumePreviewModel("荣誉证书/Ability", R.mipmap.ic_template10_certificate, 1102));
        // Only certificates fill this section; an empty list shows "无".
        if (this.certificateModels.isEmpty()) {
            ResumePreviewAdapter adapter9 = this.adapter;
            if (adapter9 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }
            adapter9.addData(new ResumePreviewModel("无", 3006));
        } else {
            StringBuilder builder = new StringBuilder();
            for (CertificateModel certificateModel : this.certificateModels) {
                builder.append(certificateModel.getName());
                builder.append("、");
            }
            ResumePreviewAdapter adapter10 = this.adapter;
            if (adapter10 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }
            // Trims the final "、" from the certificate names.
            String substring = builder.substring(0, builder.length() - 1);
            Intrinsics.checkNotNullExpressionValue(substring, "content.substring(0, content.length - 1)");
            adapter10.addData(new ResumePreviewModel(substring, 3006));
        }
        ResumePreviewAdapter adapter11 = this.adapter;
        if (adapter11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
        adapter11.addData(new ResumePreviewModel("自我评价/Evaluation", R.mipmap.ic_template10_evaluate, 1102));
        EvaluateModel evaluateModel2 = this.evaluateModel;
        if (evaluateModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mEvaluateModel");
        }
        // Same inverted test as template 2: non-empty text is added and returns, and otherwise "无"
        // follows.
        if (!(evaluateModel2.getContent().length() == 0)) {
            ResumePreviewAdapter adapter12 = this.adapter;
            if (adapter12 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }
            EvaluateModel evaluateModel3 = this.evaluateModel;
            if (evaluateModel3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mEvaluateModel");
            }
            String content = evaluateModel3.getContent();
            adapter12.addData(new ResumePreviewModel(content, 3006));
            return;
        }
        ResumePreviewAdapter adapter13 = this.adapter;
        if (adapter13 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
        // Reached only when the evaluation text is empty; this is the last item in the list.
        adapter13.addData(new ResumePreviewModel("无", 3006));
    }
}
